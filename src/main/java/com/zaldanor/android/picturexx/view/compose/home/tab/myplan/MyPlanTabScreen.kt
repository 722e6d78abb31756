/*
 * Renders the my-plan home tab: a header with a title and three action buttons, a VIP banner for
 * users without VIP, a stage progress row, and a lazy grid of plan-day cards that in portrait also
 * holds stage header rows. MyPlanTabScreen creates two int states and passes them down through
 * MyPlanTabContent. One holds the grid's first visible index: HomePlanContentView writes it and
 * HomeStageView reads it for the stage title. The other holds the completed-plan count:
 * HomePlanContentView writes it and HomeHeaderView reads it for the title. HomePlanContentView
 * builds the row list from LocalHomeTabWorkoutPlan and derives today's day from
 * ExerciseHistoryManager. It uses getRealIndex to turn that day index into a grid position for
 * scrolling. The restart dialog's visibility flows up from the grid's guide view through a
 * callback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalInspectionMode
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget.RestartPlanConfirmDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.HomeScreenUiEvent
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.VipBanner
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.getHeaderTitle
import com.zaldanor.android.picturexx.ext.headerTitle
import com.zaldanor.android.picturexx.ext.toOrdinalString
import com.zaldanor.android.picturexx.ext.toStage
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.C1A000000
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFEE2C54
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.bean.HomePlanItemData
import com.zaldanor.android.picturexx.bean.HomePlanItemType
import com.zaldanor.android.picturexx.bean.PlanStage
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget.MyPlanStartNewPlanGuideView
import com.zaldanor.android.picturexx.view.compose.nav.LocalHomeTabWorkoutPlan
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldanor.android.picturexx.bean.SimpleActionData
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

// Builds the my-plan tab's screen state, its launch and dispose effects and the
// restart dialog, then hands them to MyPlanTabContent.
@Composable
 fun MyPlanTabScreen(
    vm: HomeSharedViewModel,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit = {},
    onHistoryClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit
) {
    // True while composed in an IDE preview or inspection, where live VIP data is swapped for a
    // fixed placeholder.
    val isPreviewMode: Boolean = LocalInspectionMode.current
    // Holds the grid's first visible item index, written by HomePlanContentView's scroll collector
    // and read by HomeStageView to choose the stage title; starts at 0, the top of the grid.
    val currentSubSelect = remember {
        mutableIntStateOf(0)
    }

    // In preview mode a non-vip placeholder is used instead of the live vip info.
    val vipInfoState: State<VipInfo?> = if(isPreviewMode){
        remember { mutableStateOf(VipInfo().apply { vip = false }) }
    }else{
        // observeAsState starts as null until the LiveData has a value, and MyPlanTabContent
        // treats null like a non-VIP user, so the banner shows until VIP info arrives.
        AppViewModel.getInstance().vipInfo.observeAsState()
    }
    val vipInfo by vipInfoState

    // Holds the number of completed whole plans, written by HomePlanContentView's history effect
    // and read by the header title, which shows it plus one as an ordinal.
    val currentCourseSelect = remember {
        mutableIntStateOf(0)
    }

    // Set to true only through the callback passed to MyPlanTabContent (the guide view's restart
    // button), and cleared by either dialog action.
    var showRestartDialog by remember {
        mutableStateOf(false)
    }

    // The safe cast yields null when the host activity is not an AppCompatActivity, and that null
    // is passed on to SystemBarColorEffect as it is.
    val activity = LocalActivity.current as? AppCompatActivity

    // Keyed on Unit, so the open event is sent once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        "myplan".sendOpen()
    }

    DisposableEffect(Unit) {
        onDispose {

        }
    }

    SystemBarColorEffect(activity = activity)

    // Arguments are positional: currentSubSelect becomes the visible-index state and
    // currentCourseSelect the completed-count state, so swapping them would feed the stage title
    // from the plan count and the header title from the scroll position.
    MyPlanTabContent(
        vm,
        currentSubSelect,
        currentCourseSelect,
        vipInfo,
        onItemClicked,
        onHistoryClicked,
        onFavoriteClicked,
        onPlanSettingClicked,
        { show ->
            showRestartDialog = show
        }
    )

    // The dialog is composed only while the flag is true; confirm clears the flag before sending
    // the restart event, so the dialog closes whatever the view model does next.
    if(showRestartDialog){
        RestartPlanConfirmDialog(
            onDismissRequest = {
                showRestartDialog = false
            },
            onConfirmClicked = {
                showRestartDialog = false
                vm.sendUiEvent(HomeScreenUiEvent.StartNewPlanGuideRestartPlanClicked)
            },
        )
    }

}

/**
 * Lays out header, optional VIP banner, stage row and plan grid in one column; state is the
 * visible-index state and state1 the completed-plan count, in the order MyPlanTabScreen passes
 * them.
 */
@Composable
private fun MyPlanTabContent(
    model: HomeSharedViewModel,
    state: MutableIntState,
    state1: MutableIntState,
    info: VipInfo?,
    onPlanAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    onHistoryClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit,
    showRestartDialogChange: (Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HomeHeaderView(
                modifier = Modifier.fillMaxWidth().statusBarsPadding(),
                completeWholePlanCount = state1,
                onHistoryClicked = onHistoryClicked,
                onFavoriteClicked = onFavoriteClicked,
                onPlanSettingClicked = onPlanSettingClicked
            )
            Spacer(modifier = Modifier.height(12.w))
            // Shows the banner when VIP info is still null or reports isVip as false; each visible
            // branch adds its own 12 spacer so the stage row keeps the same gap below.
            if (info == null || info.isVip == false) {
                VipBanner("home_vip_banner")
                Spacer(modifier = Modifier.height(12.w))
            }
            HomeStageView(state)
            // weight(1f) gives the grid whatever height is left after header, banner and stage
            // row, so the grid scrolls inside that area instead of growing the column.
            HomePlanContentView(model, Modifier.weight(1f), state, state1, onPlanAction, showRestartDialogChange)
        }
    }
}

/**
 * Title row with favorite, history and plan-setting buttons; each button sends its analytics event
 * tagged with the selected plan type and only then invokes its callback.
 */
@Composable
fun HomeHeaderView(modifier: Modifier, completeWholePlanCount: MutableIntState, onHistoryClicked: () -> Unit, onFavoriteClicked: () -> Unit, onPlanSettingClicked: () -> Unit) {

    Row(
        modifier = modifier
            .background(Color.CFFFFF8F7)
            .padding(vertical = 12.w)
            .padding(start = 20.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // weight(1f) lets the title take the remaining width, pushing the three icon buttons to
        // the end of the row.
        PoppinsText(
            getTitleContent(completeWholePlanCount),
            modifier = Modifier.weight(1f),
            color = Color.CFF201A1A,
            fontSize = 20.fs,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.fs,
        )
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_favorite, onClick = {
            // Track click of favorite button
            "myplan_viewfavorite_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onFavoriteClicked()
        }, modifier = Modifier.padding(start = 8.w))
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_history, onClick = {
            // Track click of history button
            "myplan_viewhistorybtn_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onHistoryClicked()
        })
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_remake, onClick = {
            // Track click of plan setting button
            "myplan_viewchangeplan_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onPlanSettingClicked()
        })
    }

}

/**
 * Reads completeWholePlanCount during composition of the header, so a new count recomposes the
 * title. The ordinal is count plus one: with 2 plans completed, the prefix is the ordinal of 3.
 * The text is ordinal, day string, plan method and goal, joined by single spaces.
 */
private fun getTitleContent(completeWholePlanCount: MutableIntState): AnnotatedString =
    AnnotatedString.Builder().apply {
        val stag = completeWholePlanCount.intValue.inc().toOrdinalString()
        // Formats the lft_n_days string resource with the fixed argument 28, so this part of the
        // title does not follow the plan's real row count.
        val day = AppContext.getString(R.string.lft_n_days, 28)
        val method = PlanManager.selectedPlanType.getHeaderTitle()
        val goal = UserProfileManager.userProfile.goal.headerTitle
        append("$stag $day $method $goal")
        // Highlight the ordinal prefix only.
        addStyle(SpanStyle(color = Color.CFFF91D5F), 0, stag.length)
    }.toAnnotatedString()

/**
 * Shows a progress ring from exercise history next to a stage title that follows the grid's scroll
 * position.
 */
@Composable
fun HomeStageView(visibleItemIndex: MutableIntState) {
    val historyData by ExerciseHistoryManager.historyData.observeAsState()
    var progress by remember { mutableIntStateOf(0) }
    // Keyed on the history list size, with null counted as 0, so progress is recomputed when a
    // record is added or removed but not when records change and the size stays the same.
    LaunchedEffect(key1 = historyData?.size ?: 0) {
        progress = ExerciseHistoryManager.getExerciseProgress(PlanManager.selectedPlanType)
    }
    Row(
        modifier = Modifier.padding(start = 12.w, end = 20.w),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.size(36.w),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                // progress is a percentage (0..100)
                progress = { progress / 100f },
                modifier = Modifier.size(24.w),
                color = Color.CFFEE2C54,
                trackColor = Color.C1A000000,
                strokeCap = StrokeCap.Round,
                gapSize = 0.w
            )
        }
        // visibleItemIndex is the raw grid index written by HomePlanContentView, which in portrait
        // counts the inserted stage header rows too.
        PoppinsText(
            text = visibleItemIndex.intValue.toStage().stageTitle,
            modifier = Modifier
                .padding(start = 8.w)
                .weight(1f, true),
            color = Color.CFF847374,
            fontSize = 15.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.3.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Builds the plan rows, works out today's day, keeps the grid scrolled to it, and draws the
 * timeline line, the grid, the optional new-plan guide and a back-to-today button. It reports the
 * first visible index back through visibleItemIndex and the completed-plan count through
 * completeWholePlanCount.
 */
@Composable
fun HomePlanContentView(
    vm: HomeSharedViewModel,
    modifier: Modifier,
    visibleItemIndex: MutableIntState,
    completeWholePlanCount: MutableIntState,
    onAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    showRestartPlanConfirmDialogChange: (Boolean) -> Unit,
) {
    val homeTabWorkoutPlan by LocalHomeTabWorkoutPlan.current

    // The State object itself is kept so planGridItem can read the list by reference; the delegate
    // below is used for reads and writes here.
    val planItemsState = remember {
        mutableStateOf<List<HomePlanItemData>>(emptyList())
    }
    var planItems by planItemsState

    val gridState = rememberLazyGridState()

    val coroutineScope = rememberCoroutineScope()

    val isLand by LocalOrientationLand.current

    // One column in portrait and two in landscape; remember is keyed on isLand, so a rotation
    // creates a new state with the new count.
    val columnItemCount by remember(isLand) {
        mutableIntStateOf(
            if (isLand) 2 else 1
        )
    }

    val lastCompleteExerciseHistory by ExerciseHistoryManager.historyData.observeAsState()

    // A plan-day index, not a grid position; every scroll goes through getRealIndex so stage
    // header rows are skipped over in portrait.
    val todayExerciseIndex =
        remember {
            mutableIntStateOf(0)
        }
    // Takes the values -1, 0 or 1: 0 hides the button, and the sign also flips the arrow icon
    // vertically through scale.
    var showBackToToday by remember { mutableIntStateOf(0) }
    val hasCompleteInCurPlanSettingsId = remember { mutableStateOf(false) }
    // Mirrors hasCompleteInCurPlanSettingsId; the remember keys rebuild it whenever that flag or
    // today's index changes, since the held state is never written afterwards.
    val showStartNewPlanGuide by remember(todayExerciseIndex.intValue, hasCompleteInCurPlanSettingsId.value) {
        mutableStateOf(hasCompleteInCurPlanSettingsId.value)
    }
    // Re-reads PlanManager.planSettingsId each time the planSettingIdChanged LiveData emits a new
    // value; a change here reruns the history effect below.
    val planSettingsId by remember(GlobalEvent.planSettingIdChanged.observeAsState().value) {
        mutableIntStateOf(PlanManager.planSettingsId)
    }

    // Rebuilds the rows whenever the plan or the orientation changes, because the stage headers
    // exist only in portrait.
    LaunchedEffect(homeTabWorkoutPlan, isLand) {
        // A null plan leaves the previous rows in place rather than clearing the grid.
        if (homeTabWorkoutPlan == null) return@LaunchedEffect
        val items = arrayListOf<HomePlanItemData>()
        // Each action becomes a PLAN row whose first two arguments both equal its position in the
        // action list.
        homeTabWorkoutPlan?.actions?.let { actions ->
            var allIndex = 0
            actions.forEachIndexed { realPlanIndex, actionInfo ->
                items.add(HomePlanItemData(allIndex, realPlanIndex, HomePlanItemType.PLAN, actionInfo))
                allIndex++
            }
            // Stage headers are only inserted in portrait layout
            if (!isLand) {
                // Headers are inserted from the highest stage down, so each insert happens below
                // positions already used. Suppose start indexes of 7 and 14: inserting at 14 first
                // leaves position 7 still in front of the same day, while the reverse order would
                // shift the later header by one. Each startIndex must be no larger than the list's
                // current size, as ArrayList.add at a position requires. Header rows get allIndex
                // values that continue after the last action. No header is added for the first
                // stage.
                for (stage in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
                    items.add(
                        stage.startIndex,
                        HomePlanItemData(
                            allIndex,
                            0,
                            HomePlanItemType.STAGE,
                            null,
                            stage.stageTitle
                        )
                    )
                    allIndex++
                }
            }
        }
        // Assigning a new list changes the state, which recomposes the grid and reruns the history
        // effect keyed on planItems.size.
        planItems = items
    }

    // Also keyed on planItems.size, so the clamp below always uses the row count of the list
    // currently shown.
    LaunchedEffect(lastCompleteExerciseHistory, planSettingsId, planItems.size) {
        val workoutExerciseInfo =
            ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType)
        // Written here and read by HomeHeaderView's title, so finishing a whole plan updates the
        // header ordinal.
        completeWholePlanCount.intValue = workoutExerciseInfo.completeWholePlanCount
        hasCompleteInCurPlanSettingsId.value = workoutExerciseInfo.hasCompleteInCurPlanSettingsId
        var targetExerciseIndex = workoutExerciseInfo.targetExerciseIndex
        // This clamps the target into 0..planDayCount-1, counting plan rows only. With 28 days a
        // target of 30 becomes 27. With an empty list planDayCount-1 is -1, which the next line
        // turns into 0.
        val planDayCount = planItems.count { it.type == HomePlanItemType.PLAN }
        if (targetExerciseIndex >= planDayCount) {
            targetExerciseIndex = planDayCount - 1
        }
        todayExerciseIndex.intValue = if (targetExerciseIndex < 0) 0 else targetExerciseIndex
    }

    // When the guide is shown and today's grid index is at or past the last row, the grid scrolls
    // to index planItems.size, which is the guide item appended after every row; otherwise it
    // scrolls to today's row.
    LaunchedEffect(
        todayExerciseIndex.intValue,
        showStartNewPlanGuide,
        isLand
    ) {
        if (showStartNewPlanGuide && getRealIndex(
                todayExerciseIndex.intValue,
                isLand
            ) >= planItems.size - 1
        ) {
            gridState.scrollToItem(planItems.size)
        } else {
            gridState.scrollToItem(
                getRealIndex(todayExerciseIndex.intValue, isLand)
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
    ) {
        // Drawn before the grid so it sits behind the rows as a vertical timeline line. Its span
        // from 29 to 31 has centre 30, which matches the status icon's centre in HomePlanItem:
        // start padding 18 plus half of 24.
        Image(
            painter = ColorPainter(Color.CFFFEF1F1),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 29.getW())
                .width(2.getW())
                .fillMaxHeight(),
        )

        // With the guide shown the bottom padding is 0; otherwise it is the system bar inset plus
        // 20.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnItemCount),
            state = gridState,
            contentPadding = PaddingValues(
                top = 2.getW(),
                bottom = if (showStartNewPlanGuide) 0.dp else WindowInsets.systemBars
                    .asPaddingValues()
                    .calculateBottomPadding() + 20.getW()
            ),
            verticalArrangement = Arrangement.spacedBy(4.getW()),
            horizontalArrangement = if (isLand) Arrangement.spacedBy(
                8.getW()
            ) else Arrangement.Start
        ) {
            // Keys are row positions, not item identities, so a rebuilt list reuses slots by
            // position; contentType keeps STAGE and PLAN rows in separate reuse pools.
            items(
                count = planItems.size,
                key = {
                    it
                },
                contentType = {
                    planItems[it].type
                },
            ) {
                // Today's day index and the plan-settings completion flag are passed as states, so
                // each row reads them when it is composed.
                planGridItem(
                    onAction,
                    todayExerciseIndex,
                    hasCompleteInCurPlanSettingsId,
                    planItemsState,
                    it
                )
            }

            // The guide item's index equals planItems.size. In landscape it spans both columns; a
            // null span in portrait leaves the default single span of the one column.
            if (showStartNewPlanGuide) {
                item(
                    span = if (isLand) {
                        { GridItemSpan(2) }
                    } else {
                        null
                    }
                ) {
                    MyPlanStartNewPlanGuideView(
                        modifier = Modifier.padding(top = 48.getW()),
                        onStartNewPlanClicked = {
                            "myplan_startnewplan_click".send()
                            vm.sendUiEvent(HomeScreenUiEvent.StartNewPlanGuideStartNewPlanClicked)
                        },
                        onRestartPlanClicked = {
                            "myplan_restartplan_click".send()
                            showRestartPlanConfirmDialogChange(true)
                        },
                    )
                }
            }
        }

        // Shown only while today's row is above or below the visible range; the click animates
        // back to today's grid index.
        if (showBackToToday != 0) {
            Button(
                onClick = {
                    coroutineScope.launch {
                        gridState.animateScrollToItem(getRealIndex(todayExerciseIndex.intValue, isLand))
                    }
                },
                modifier = Modifier
                    .padding(bottom = 20.getW())
                    .navigationBarsPadding()
                    .height(48.getW())
                    .align(Alignment.BottomCenter),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
                contentPadding = PaddingValues(start = 20.getW(), end = 20.getW())
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = R.drawable.icon_home_back_to_today.getPr(),
                        contentDescription = "",
                        modifier = Modifier
                            .scale(1f, showBackToToday.toFloat())
                    )

                    PoppinsText(
                        R.string.lft_back_to_today.getRs(),
                        modifier = Modifier
                            .padding(start = 4.getW())
                            .wrapContentWidth(),
                        color = Color.White,
                        fontSize = 18.getFs(),
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.3.getFs(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    // Restarted whenever today's index changes, so the collector's todayIndex is always current.
    // It emits when the first visible index plus its pixel offset changes, which happens on every
    // scroll step.
    LaunchedEffect(todayExerciseIndex.intValue) {
        snapshotFlow { gridState.firstVisibleItemIndex + gridState.firstVisibleItemScrollOffset }.collect {
            visibleItemIndex.intValue = gridState.firstVisibleItemIndex
            val todayIndex = getRealIndex(todayExerciseIndex.intValue, isLand)
            // With no visible items the fallback equals todayIndex, so the "below" case cannot
            // trigger.
            val lastVisibleIndex = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: todayIndex
            // Sign decides the arrow direction of the back-to-today button
            showBackToToday = when {
                // For example, today's grid index 5 with the first visible row at 8 gives -1, and
                // the same index with rows 0 to 4 visible gives 1.
                todayIndex < gridState.firstVisibleItemIndex -> -1
                todayIndex > lastVisibleIndex -> 1
                else -> 0
            }
        }
    }
}

private fun selectedGroup(state: MutableState<SimpleHomeActionGroup>) = state.value

/**
 * Reads the row list through its State so callers outside the composable body see the current
 * value.
 */
private fun planItems(state: MutableState<List<HomePlanItemData>>) = state.value

/**
 * Picks the row composable by the type stored at index; dayNumberState is today's day index and
 * doneState is the completion flag for the current plan settings.
 */
@Composable
private fun LazyGridItemScope.planGridItem(
    onAction: (DataWrapper.ActionDataWrapper) -> Unit,
    dayNumberState: MutableIntState,
    doneState: MutableState<Boolean>,
    planItemsListState: MutableState<List<HomePlanItemData>>,
    index: Int
) {
    when (planItems(planItemsListState)[index].type) {
        HomePlanItemType.STAGE -> {
            // Stage rows only show their title text; they have no action and no click handler.
            HomeStageItem(planItems(planItemsListState)[index])
        }

        HomePlanItemType.PLAN -> {
            HomePlanItem(
                planItems(planItemsListState)[index],
                onAction,
                dayNumberState.intValue,
                doneState.value
            )
        }
    }
}


/**
 * Stage header row; the 50 start padding places the title to the right of the timeline line, and
 * the fixed 60 height sets the spacing between stage groups.
 */
@Composable
fun HomeStageItem(
    data: HomePlanItemData
) {
    Box(
        modifier = Modifier
            .padding(start = getW(50), end = getW(16))
            .height(getW(60)), contentAlignment = Alignment.CenterStart
    ) {

        PoppinsText(
            data.stage,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF847374,
            fontSize = getFs(15),
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * One plan-day row: a status icon on the timeline followed by the day's card.
 */
@Composable
fun HomePlanItem(
    data: HomePlanItemData,
    onAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    currentDay: Int,
    isDone: Boolean
) {

    Row(
        modifier = Modifier
            .padding(end = getW(16))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = getW(6), bottom = getW(6)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Checked in order. When isDone is true every row shows the done icon. Otherwise, with
        // currentDay 5: day 5 is selected, day 7 is unselected and day 3 is done. The >= test only
        // ever sees days above currentDay, because equality is handled first.
        val drawable = getPr(
            if (isDone) {
                R.drawable.icon_home_plan_item_done
            } else if (data.day == currentDay) {
                R.drawable.icon_home_plan_item_selected
            } else if (data.day >= currentDay) {
                R.drawable.icon_home_plan_item_unselected
            } else {
                R.drawable.icon_home_plan_item_done
            }
        )

        Image(
            painter = drawable,
            contentDescription = "",
            modifier = Modifier
                .padding(start = getW(18), top = getW(22), end = getW(6))
                .size(getW(24))
        )

        HomePlanCard(data, onAction, currentDay, isDone)

    }
}

fun isExpanded(value: MutableState<Boolean>) = value.value

private fun pageIndex(value: MutableIntState) = value.intValue

private fun scrollIndex(value: MutableIntState) = value.intValue

private fun isFlagSet(value: MutableState<Boolean>) = value.value

private fun lastIndex(value: MutableIntState) = value.intValue


/**
 * indexOfFirst searches the row list itself, which already contains the header rows, so the result
 * is a grid position with no getRealIndex step. A result of -1 leaves the scroll where it is.
 */
private fun launchScrollToDay(
    scope: CoroutineScope,
    dayNumberState: MutableIntState,
    scrollState: LazyGridState,
    planItemsListState: MutableState<List<HomePlanItemData>>
) {

    // Scrolls the grid to the item of the current day
    scope.launch {
        val index = planItems(planItemsListState).indexOfFirst { it.day == dayNumberState.intValue }
        if (index >= 0) {
            scrollState.animateScrollToItem(index)
        }
    }
}

/**
 * 获得真实的index
 */
fun getRealIndex(exerciseDayIndex: Int, isLand: Boolean): Int {
    if (isLand) {
        return exerciseDayIndex
    }
    var realIndex = exerciseDayIndex
    for (it in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
        if (realIndex >= it.startIndex) {
            realIndex++
        }
    }
    return realIndex
}

/**
 * 通过真实的index, 获得修正后的index
 */
fun getFixedIndex(index: Int, isLand: Boolean): Int {
    if (isLand) {
        return index
    }
    var exerciseDayIndex = index
    for (item in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
        if (exerciseDayIndex > item.homeListIndex) {
            exerciseDayIndex--
        }
    }
    return exerciseDayIndex
}

/**
 * Card for one day of the plan: background image, day label, calorie and time figures, and an
 * action button while the card is the selected day. In landscape the button lies over the image,
 * otherwise it sits below the figures.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HomePlanCard(
    homePlanItemData: HomePlanItemData,
    onAction: (dataWrapper: DataWrapper.ActionDataWrapper) -> Unit = {},
    currentDay: Int,
    isCompleted: Boolean
) {
    // Selected only when this card's day equals currentDay and the plan is not completed. The
    // value is recomputed only when this card's day, currentDay or isCompleted changes.
    val isPlanSelected by remember(homePlanItemData.day, currentDay, isCompleted) { mutableStateOf((homePlanItemData.day == currentDay).and(!isCompleted)) }
    // Read from a CompositionLocal state, so rotating recomposes the card and moves the Start
    // button between its two places.
    val isLandscape by LocalOrientationLand.current
    // The whole card is clickable and sends the item's action wrapper; a card without an item does
    // nothing when tapped.
    Column(
        modifier = Modifier
            .clip(SmoothRoundedCornerShape(28.w))
            .background(color = Color.CFFFEF1F1)
            .clickable { homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) } }
            .padding(all = 8.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // With aspect ratio 1.5 an image area 300 wide is 200 high; the border is drawn before
            // the clip, and the image is cropped to fill the rounded area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .background(color = Color.Transparent)
                    .border(
                        width = 1.w,
                        color = Color.CFFFFD9DC,
                        shape = SmoothRoundedCornerShape(20.w)
                    )
                    .clip(SmoothRoundedCornerShape(20.w)),
                contentAlignment = Alignment.TopStart
            ) {
                GlideImage(
                    model = homePlanItemData.item?.backgroundUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // In landscape the Start button lies on the bottom edge of the image instead of
                // below the figures, which keeps the card shorter.
                if (isLandscape && isPlanSelected) {
                    Button(
                        onClick = {
                            homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.w)
                            .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(0.w),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
                    ) {
                        PoppinsText(
                            "Start",
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontSize = 14.fs,
                            fontWeight = FontWeight.W600
                        )
                    }
                }
            }

        }
        Row(
            Modifier
                .padding(top = 16.w)
                .padding(horizontal = 8.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows day plus one, so the row with day 0 reads as day one; the current day gets
            // weight 700 even when completed, while the Start button also needs the plan to be
            // unfinished.
            PoppinsText(
                String.format(R.string.lft_day_n.rs, homePlanItemData.day + 1),
                color = Color.CFF201A1A,
                fontSize = 22.fs,
                fontWeight = if (homePlanItemData.day == currentDay) {
                    FontWeight.W700
                } else {
                    FontWeight.W600
                }
            )
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_home_plan_card_fire),
                        contentDescription = null,
                        modifier = Modifier
                            .width(11.w)
                            .height(17.w)
                    )
                    PoppinsText(
                        "${homePlanItemData.item?.totalCalories} ${R.string.lft_kcal.rs}",
                        modifier = Modifier,
                        color = Color.CFF847374,
                        fontSize = 14.fs,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs
                    )
                }

                // A 2 by 2 dot that separates the calorie figure from the time figure.
                Image(
                    painter = ColorPainter(Color.CFF847374),
                    contentDescription = null,
                    modifier = Modifier
                        .width(2.w)
                        .height(2.w)
                        .background(Color.CFF847374),
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_home_plan_card_time),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.w)
                            .height(17.w)
                    )
                    // Falls back to one minute when the card has no item
                    PoppinsText(
                        homePlanItemData.item?.totalSeconds?.getMinutes()?.toMinuteString()
                            ?: 1.toMinuteString(),
                        color = Color.CFF847374,
                        fontSize = 14.fs,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }

        // The portrait Start button appears only on the selected, unfinished day; every other card
        // gets a 12 spacer in its place at the bottom.
        if (isPlanSelected && !isLandscape) {
            Button(
                onClick = {
                    homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) }
                },
                modifier = Modifier
                    .padding(top = 10.w)
                    .fillMaxWidth()
                    .height(48.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
            ) {
                PoppinsText(
                    "Start",
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600
                )
            }
        } else {
            Spacer(Modifier.height(12.w))
        }


    }
}

/**
 * Sets the context and writes the persisted plan type and user profile before any content is
 * composed, because the header and grid read them while composing; these writes repeat on every
 * recomposition of the preview.
 */
@Preview
@Composable
fun MyPlanTabContentPreview() {
    AppContext.pushContext(LocalContext.current)
    // Seed the persisted plan selection and user profile the tab content reads
    MultiPersistData.set("plan", "key_selected_plan_type", 0)
    PersistData.set(
        "key_user_profile_cache",
        UserProfile.create(
            0L,
            0L,
            UserGender.FEMALE,
            25,
            5.7,
            UserProfileManager.defaultHeightUnit,
            UserProfileManager.defaultActivityLevel,
            UserProfileManager.defaultGoal,
            165.0,
            UserProfileManager.defaultWeightUnit,
            165.0,
            UserProfileManager.defaultFocusedAreas,
            UserProfileManager.defaultWorkoutPlace,
            UserProfileManager.defaultDifficulty,
            UserProfileManager.defaultInjuryAreas,
            false,
            UserProfileManager.defaultProjects,
        ),
    )

    val vm: HomeSharedViewModel = viewModel()
    val selectedStageIndex = remember { mutableIntStateOf(0) }
    val selectedPlanIndex = remember { mutableIntStateOf(0) }

    MyPlanTabContent(
        vm,
        selectedStageIndex,
        selectedPlanIndex,
        VipInfo().apply { vip = true },
        {},
        {},
        {},
        {},
        {},
    )
}

/**
 * Completed card: isCompleted is true, so no Start button appears whatever the day.
 */
@Preview
@Composable
fun HomePlanCardPreview() {
    AppContext.pushContext(LocalContext.current)

    HomePlanCard(
        HomePlanItemData(
            1,
            2,
            HomePlanItemType.PLAN,
            SimpleActionData(
                1,
                PlanType.CHAIR,
                100,
                100,
                "",
                "",
            ),
            "Stage 1",
        ),
        {},
        1,
        true,
    )
}

/**
 * Same data as the previous preview but with currentDay 2 and isCompleted false, so it shows the
 * unfinished-card layout.
 */
@Preview
@Composable
fun HomePlanCardStartPreview() {
    AppContext.pushContext(LocalContext.current)

    HomePlanCard(
        HomePlanItemData(
            1,
            2,
            HomePlanItemType.PLAN,
            SimpleActionData(
                1,
                PlanType.CHAIR,
                100,
                100,
                "",
                "",
            ),
            "Stage 1",
        ),
        {},
        2,
        false,
    )
}

private fun State<VipInfo>.readVipInfo(): VipInfo = value

private fun State<List<ExerciseHistory>>.readStageHistory(): List<ExerciseHistory> = value

private fun MutableIntState.writeStageIndex(value: Int) {
    this.intValue = value
}

private fun MutableState<List<HomePlanItemData>>.writePlanItems(value: List<HomePlanItemData>) {
    this.value = value
}

private fun State<List<ExerciseHistory>>.readPlanHistory(): List<ExerciseHistory> = value

/**
 * Internal, so other files in the same module can write an int state through this helper as well.
 */
internal fun MutableIntState.writeIntState(value: Int) {
    this.intValue = value
}

private fun MutableState<Boolean>.readHomePlanCardFlagA(): Boolean = value

private fun MutableState<Boolean>.readHomePlanCardFlagB(): Boolean = value
