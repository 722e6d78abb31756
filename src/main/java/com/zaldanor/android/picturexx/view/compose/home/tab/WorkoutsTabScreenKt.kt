package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

/**
 * The opt-in is needed because LazyListPrefetchStrategy is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WorkoutsTabScreen(
    model: HomeSharedViewModel,
    onHeaderItemClicked:(ActionGroupWrapper)-> Unit,
    onCategoryItemClicked:(WorkoutCategory)-> Unit,
    onCategoryActionClicked:(DataWrapper.ActionDataWrapper)-> Unit,
    onCategoryAudioClicked:(DataWrapper.AudioDataWrapper)-> Unit,
    onTargetAreaItemClicked:(FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    onPrintableGuideItemClicked: (String, String) -> Unit,
    onPrintableGuideSeeAllClicked: () -> Unit,
) {
    // The 3 is the nested prefetch count passed to the strategy; it is remembered so the list
    // state keeps one strategy instance across recompositions.
    val prefetchStrategy by remember { mutableStateOf(LazyListPrefetchStrategy(3)) }
    val lazyListState = rememberLazyListState(
        prefetchStrategy = prefetchStrategy
    )

    val workoutCategoryLoaded by model.workoutCategoryLoaded.observeAsState()
    // Reload the filtered categories whenever the loaded flag changes
    val categories = remember(workoutCategoryLoaded) {
        // This is a snapshot: later changes to PlanManager's list are not picked up unless
        // workoutCategoryLoaded changes.
        mutableStateOf(PlanManager.filteredWorkoutTabCategories)
    }
    val historyData by FavoriteHistoryManager.historyData.observeAsState(initial = emptyList())

    // Keyed on Unit, so the open event fires once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { "workout".sendOpen() }

    DisposableEffect(Unit) { onDispose {} }

    var isLoading by remember { mutableStateOf(false) }

    // Inspection mode is fixed for a composition, so the branch never flips and the remember calls
    // stay stable. Previews get a non-VIP stub so the banner is visible without AppViewModel.
    val vipInfo = if (LocalInspectionMode.current) {
        remember {
            mutableStateOf(
                VipInfo().apply {
                    isVip = false
                }
            )
        }
    } else {
        AppViewModel.getInstance().vipInfo.observeAsState()
    }

    val context = AppContext.peekContext()
    // If the peeked context is not a ComponentActivity, null is passed on.
    val lifecycleOwner = context as? ComponentActivity
    SystemBarColorEffect(lifecycleOwner = lifecycleOwner)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

                LazyColumn(
                    state = lazyListState
                ) {
                    // Fixed string keys keep the scroll position anchored when the optional banner
                    // or guide items appear or disappear.
                    item(key = "header1") {
                        PicksForYouView(
                            modifier = Modifier
                                .padding(top = 12.w),
                            onHeaderItemClicked = onHeaderItemClicked,)
                    }

                    // A null vipInfo counts as non-VIP, so the banner shows until VIP status is
                    // known to be true.
                    if (vipInfo.value?.isVip != true) {
                        item(key = "vipBanner") {
                            VipBanner(
                                modifier = Modifier
                                    .padding(categoryPadding)
                            )
                        }
                    }

                    item(key = "header2") {
                        HomeCategoryHeader(
                            modifier = Modifier,
                            title = "Browse Library",
                            subTitle = "",
                            showActionView = true,
                            actionText = "Target areas",
                            actionIcon = R.drawable.ic_target_areas_workouts_tab,
                            onActionStartViewClicked = { },
                            onActionButtonClicked = onTargetAreaModuleClicked
                        )
                    }

                    // The A/B check runs on every recomposition of the list content; it is not
                    // remembered.
                    if (AbtestManager.isTab2PrintableGuideEnable()){
                        item(key = "printableGuide") {
                            PrintableGuideSection(
                                modifier = Modifier
                                    .padding(top = 36.w),
                                onItemClicked = onPrintableGuideItemClicked,
                                onSeeAllClicked = onPrintableGuideSeeAllClicked
                            )
                        }
                    }

                    itemsIndexed(
                        categories.value,
                        key = { _, item -> item.name }
                    ) { index, item ->
                        WorkoutCategoryItem(
                            categories = categories.value,
                            onActionClicked = onCategoryActionClicked,
                            onAudioClicked = onCategoryAudioClicked,
                            onCheckAllClicked = onCategoryItemClicked,
                            onTargetAreasModuleClicked = onTargetAreaModuleClicked,
                            targetAreaItemClicked = onTargetAreaItemClicked,
                            historyData = historyData
                        )
                    }

                    item(key = "suggest") {
                        // The suggestion flow uses the composition's context, not the peeked
                        // application context.
                        val tabContext = LocalContext.current
                        CategorySuggestItem(
                            modifier = Modifier
                            .padding(categoryPadding),
                            title = "Suggest new exercises",
                            subtitle = "Missed your favorite exercise?" +
                                " Drop a suggestion, and" +
                                " we’ll work on adding it!",
                            buttonTitle = "Suggest",
                            onSuggestClicked = {
                                tabContext.askForSuggest()
                            }
                        )
                    }

                }

        // The dialog is drawn after the list inside the Box, so it sits on top of the list;
        // dismissing it clears the flag.
        if (isLoading) {
            CommonLoadingDialog(
                onDismissRequest = {
                    isLoading = false
                }
            )
        }
    }

}
