package com.zaldanor.android.picturexx.view.compose.plan

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalHomeTabWorkoutPlan
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedAction
import com.zaldanor.android.picturexx.view.compose.sheet.ActionExplainSheet
import com.zaldanor.android.picturexx.view.compose.sheet.RestTimeAfterChangeSheet
import com.zaldanor.android.picturexx.view.compose.sheet.RestTimeConfigSheet
import com.zaldanor.android.picturexx.view.compose.sheet.VideoMusicSettingSheet
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Plan detail screen: wires the state, effects and top bar, then shows the content
// and the sheets and dialogs opened from it.
@Composable
fun PlanDetailScreen(
    vm: PlanDetailViewModel,
    from: PlanDetailFrom,
    autoStart: Boolean,
    onCloseClicked: () -> Unit,
    toStartWorkout: () -> Unit,
    toDebugStartWorkout: () -> Unit,
    onHeartRateClicked: () -> Unit
) {
    val selectedActionState = LocalSelectedAction.current
    // Keyed on the shared selected action, so when another part of the screen replaces it (for
    // example after an unlock), this block runs again, passes the new action to the view model and
    // starts a fresh local copy.
    val selectedAction = remember(selectedActionState.value) {
        selectedActionState.value?.let { vm.setSelectedAction(it) }
        mutableStateOf(selectedActionState.value)
    }
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    val favoriteHistoryLiveData = FavoriteHistoryManager.getHistoryData()
    val favoriteHistoryList = favoriteHistoryLiveData.observeAsState(
        initial = emptyList()
    ).value
    // A null list counts as zero favorites.
    val favoriteHistoryCount = favoriteHistoryList?.size ?: 0
    val isFavorite = remember { mutableStateOf(false) }
    val audioBgmEnableLiveState = VideoSettingManager.getAudioBgmEnableState()
    val audioBgmEnableState = audioBgmEnableLiveState.observeAsState()
    // -1 means no explain sheet. Any value of 0 or more is the detail index to show.
    val dialogIndex = remember {
        mutableIntStateOf(-1)
    }
    // Action explain sheet index, plan-type music sheet, rest time setting and confirm sheets
    val showPlanTypeSheet = remember { mutableStateOf(false) }
    val showRestTimeSheet = remember { mutableStateOf(false) }
    val showRestTimeConfirmSheet = remember { mutableStateOf(false) }
    // Target action for the take-it-easy dialog
    val takeItEasyAction = remember { mutableStateOf<DataWrapper.ActionDataWrapper?>(null) }
    // Filter pack confirm / success dialogs and loading
    val showLoadingState = remember { mutableStateOf(false) }
    val pendingFilterPrice = remember { mutableStateOf<Long?>(null) }
    val showFilterSuccess = remember { mutableStateOf(false) }
    // True in Compose previews or on the stage environment
    val isPreview = remember { mutableStateOf(LazyFitUtil.isComposePreviewModel() || isStage(AppContext)) }
    // Re-run when the favorite list size changes as well as the action, so adding or removing a
    // favorite refreshes the flag. With no action the flag is false.
    LaunchedEffect(selectedAction.value, favoriteHistoryCount) {
        val wrapper = selectedAction.value
        isFavorite.value = wrapper != null && FavoriteHistoryManager.hasSetFavorite(wrapper)
        vm.setFavorite(isFavorite.value)
    }

    BackHandler {
        onCloseClicked.invoke()
    }
    // Runs once. The open event bundle is read only after the action and the source screen have
    // been set on the view model.
    LaunchedEffect(Unit) {
        selectedAction.value?.let { vm.setSelectedAction(it) }
        vm.setFrom(from)
        "plandetail".sendOpen(vm.getCommonBundle())
    }
    // Runs once when the screen enters composition. With autoStart, a VIP-only action opens the
    // purchase page for non-VIP users. An action with a target action opens the take-it-easy
    // dialog. Otherwise sources are loaded and toStartWorkout is passed on as the callback.
    DisposableEffect(Unit) {
        if (autoStart) {

            val actionDataWrapper = selectedAction.value

            if (actionDataWrapper != null) {
                if (actionDataWrapper.needVip() && !AppViewModel.isVip()) {
                    VipUtil.openPurchasePage("plan_detail")
                } else {
                    val targetActionDataWrapper = actionDataWrapper.targetActionDataWrapper
                    if (targetActionDataWrapper != null) {
                        takeItEasyAction.value = targetActionDataWrapper
                    } else {
                        vm.loadAllSources(actionDataWrapper, toStartWorkout)
                    }
                }
            }
        }
        // Nothing to release on dispose.
        onDispose {  }
    }

    val coroutineScope = rememberCoroutineScope()
    val landScape = LocalOrientationLand.current
    // Null when the peeked context is not a ComponentActivity, and that null is passed on as is.
    val context = AppContext.peekContext() as? ComponentActivity
    SystemBarColorEffect(
        activity = context
    )


    // The top bar reacts to scrolling only in portrait. In landscape no nested scroll connection
    // is attached.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .then(if (!landScape.value) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier),
        topBar = { PlanDetailTopBar(scrollBehavior, vm, onCloseClicked, selectedAction, isFavorite, showRestTimeSheet, showPlanTypeSheet, audioBgmEnableState, landScape) },
        containerColor = Color.CFF362F2F,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        PlanDetailBody(
            selectedAction, vm, toStartWorkout, onHeartRateClicked, toDebugStartWorkout,
            landScape, takeItEasyAction, dialogIndex, pendingFilterPrice, isPreview, paddingValues
        )
    }

    // Action explain sheet
    if (dialogIndex.value > -1) {
        // The sheet needs both a valid index and a selected action.
        selectedAction.value?.let {
            ActionExplainSheet(
                wrapper = it,
                detailIndex = dialogIndex.value,
                onDismiss = {
                    dismissActionExplain(it, dialogIndex)
                }
            )
        }
    }

    // Plan type (equipment) -> video/music settings sheet
    if (showPlanTypeSheet.value) {
        // Falls back to MAT when there is no action or it has no fixed plan type.
        VideoMusicSettingSheet(
            planType = selectedAction.value?.fixedPlanType ?: PlanType.MAT,
            onSheetDismiss = { _, _, _ -> showPlanTypeSheet.value = false }
        )
    }

    // Rest time setting: choosing a new value stores it under "key_user_reset_rest_time",
    // then shows the confirm sheet
    if (showRestTimeSheet.value) {
        RestTimeConfigSheet(
            UserProfileManager.getRestTime(),
            onSelected = { time ->
                if (time != null) {
                    // A null time means nothing was chosen, so the confirm sheet is skipped. The
                    // setting sheet closes in both cases.
                    PersistData.set("key_user_reset_rest_time", time)
                    showRestTimeConfirmSheet.value = true
                }
                showRestTimeSheet.value = false
            }
        )
    }

    // Shown after the rest time has been changed
    if (showRestTimeConfirmSheet.value) {
        RestTimeAfterChangeSheet(closeApp = {
            showRestTimeConfirmSheet.value = false
        })
    }

    // Take-it-easy dialog
    takeItEasyAction.value?.let { actionDataWrapper ->
        vm.setUnlockDay(actionDataWrapper.day)
        PlanDetailTakeItEasyDialog(
            vm = vm,
            day = actionDataWrapper.day,
            imageUrl = actionDataWrapper.coverUrl,
            confirmClick = { startUnlockedWorkout(selectedActionState, actionDataWrapper, takeItEasyAction) },
            cancelClick = { takeItEasyAction.value = null },
            alreadyPaidClick = { }
        )
    }

    // Filter pack confirm dialog
    val workoutPlan = LocalHomeTabWorkoutPlan.current
    // The confirm dialog stays up while a price is pending. Dismissing it clears the price.
    pendingFilterPrice.value?.let { price ->
        AddFilterWarnDialog(
            price = price,
            onDismiss = { pendingFilterPrice.value = null },
            onConfirm = {
                onFilterConfirmed(
                    pendingFilterPrice, selectedAction, coroutineScope, showLoadingState,
                    vm, workoutPlan, selectedActionState, showFilterSuccess
                )
            }
        )
    }

    // Filter pack success dialog
    if (showFilterSuccess.value) {
        AddFilterSuccessTipDialog(onDismiss = { showFilterSuccess.value = false })
    }

    // loading
    if (showLoadingState.value) {
        // onDismiss does nothing, so only the download callbacks clear the loading state.
        CommonLoadingDialog(onDismiss = { })
    }
}

/**
 * Dismissing the explain sheet also calls setFavorite on the action, then -1 hides the sheet.
 */
private fun dismissActionExplain(
    wrapper: DataWrapper.ActionDataWrapper,
    dialogIndex: MutableState<Int>
) {
    FavoriteHistoryManager.setFavorite(wrapper)
    dialogIndex.value = -1
}

/**
 * Closing the dialog and replacing the shared selected action re-keys the remembered action above,
 * so the view model receives the unlocked wrapper.
 */
private fun startUnlockedWorkout(
    selectedActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    unlockedWrapper: DataWrapper.ActionDataWrapper,
    vtakeItEasyAction: MutableState<DataWrapper.ActionDataWrapper?>
) {
    vtakeItEasyAction.value = null
    selectedActionState.value = unlockedWrapper
}

/**
 * The confirm dialog closes before the download starts, and the loading dialog stays up until one
 * of the callbacks runs. On success the shared selected action passed in as consumed is cleared.
 * On failure only the loading dialog is hidden.
 */
private fun onFilterConfirmed(
    pendingFilterPrice: MutableState<Long?>,
    selectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    coroutineScope: CoroutineScope,
    showLoadingState: MutableState<Boolean>,
    vm: PlanDetailViewModel,
    workoutPlan: MutableState<SimpleHomeActionGroup?>,
    consumed: MutableState<DataWrapper.ActionDataWrapper?>,
    showFilterSuccess: MutableState<Boolean>
) {
    pendingFilterPrice.value = null
    showLoadingState.value = true
    // The wrapper is read here, before the coroutine starts, so a later change to the selected
    // action does not affect this download.
    val wrapper = selectedAction.value
    coroutineScope.launch {
        vm.downloadPaidFilterPack(
            wrapper,
            workoutPlan.value,
            onSuccess = { _ ->
                showLoadingState.value = false
                showFilterSuccess.value = true
                consumed.value = null
            },
            onFailed = {
                showLoadingState.value = false
            }
        )
    }
}
