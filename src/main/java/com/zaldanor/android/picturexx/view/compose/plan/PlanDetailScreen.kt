/*
 * Shows one workout plan or action set in Compose: a header picture with start and heart-rate
 * buttons, the list of its actions, and the sheets and dialogs opened from them. PlanDetailScreen
 * keeps the screen's state in MutableState holders and passes them to PlanDetailBody,
 * PlanDetailTopBar and the row composables, which write back into them; the screen shows a sheet
 * or dialog whenever its holder is set. The shown plan comes from the shared LocalSelectedAction
 * value and is copied into the view model. A start request either opens the purchase page, asks to
 * switch to a target action, or hands loading to the view model. The favorite icon follows
 * FavoriteHistoryManager's history, and click and exposure events go out through the string send
 * extensions with the view model's common bundle.
 */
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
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
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.needRest
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButtonNoMirror
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isWalking
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.view.compose.theme.CFFE5BDC0
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.base.utils.toInteger
import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.view.compose.theme.CFF2F2829
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.PlanDetailDownloadInfo
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.onSizeChanged

// Plan detail screen: wires the state, effects and top bar, then shows the content
// and the sheets and dialogs opened from it.
@OptIn(ExperimentalMaterial3Api::class)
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
    // LocalSelectedAction is shared outside this screen; writing to it (startUnlockedWorkout here,
    // or the filter flow through addFilterAndApply) is how the shown plan gets replaced.
    val selectedActionState = LocalSelectedAction.current
    // Keyed on the shared value, so each new shared wrapper builds a fresh local state and copies
    // the wrapper into vm.selectedAction. A null shared value leaves the view model's selection as
    // it was, but the local state becomes null and PlanDetailBody then draws nothing.
    val selectedAction = remember(selectedActionState.value) {
        selectedActionState.value?.let { vm.selectedAction = it }
        mutableStateOf(selectedActionState.value)
    }
    val topAppBarState = rememberTopAppBarState()
    // A pinned bar never moves; only its container color changes once content scrolls under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    val favoriteHistoryLiveData = FavoriteHistoryManager.historyData
    // observeAsState starts from an empty list, so the count is 0 until the LiveData delivers; the
    // elvis below covers a null list value.
    val favoriteHistoryList = favoriteHistoryLiveData.observeAsState(
        initial = emptyList()
    ).value
    val favoriteHistoryCount = favoriteHistoryList?.size ?: 0
    // Written only by the effect below; the top bar reads it to choose the filled or outline
    // favorite icon.
    val isFavorite = remember { mutableStateOf(false) }
    // Observed music mode, passed to the top bar, where 2, 1 and any other value pick three
    // different icons.
    val audioBgmEnableLiveState = VideoSettingManager.audioBgmEnableState
    val audioBgmEnableState = audioBgmEnableLiveState.observeAsState()
    // Index of the action whose explain sheet is open; -1 means no sheet. A row tap sets it and
    // dismissActionExplain resets it.
    val dialogIndex = remember {
        mutableIntStateOf(-1)
    }
    // Action explain sheet index, plan-type music sheet, rest time setting and confirm sheets
    val showPlanTypeSheet = remember { mutableStateOf(false) }
    // The rest time sheet opens from the top bar; the confirm sheet opens only after a value has
    // been chosen in it.
    val showRestTimeSheet = remember { mutableStateOf(false) }
    val showRestTimeConfirmSheet = remember { mutableStateOf(false) }
    // Target action for the take-it-easy dialog
    val takeItEasyAction = remember { mutableStateOf<DataWrapper.ActionDataWrapper?>(null) }
    // Filter pack confirm / success dialogs and loading
    val showLoadingState = remember { mutableStateOf(false) }
    // Holds the id of the action whose remove icon was tapped (planActionItem writes
    // actionV2.actionId there); while it is non-null AddFilterWarnDialog is shown.
    val pendingFilterPrice = remember { mutableStateOf<Long?>(null) }
    // Passed to addFilterAndApply through onFilterConfirmed; the success dialog's button sets it
    // back to false.
    val showFilterSuccess = remember { mutableStateOf(false) }
    // True in Compose previews or on the stage environment
    val isPreview = remember { mutableStateOf(LazyFitUtil.isComposePreviewModel() || AppContext.isStage()) }
    // Re-runs when the plan changes or the number of favorite records changes. Toggling the
    // favorite in the top bar adds or deletes one record, so the count moves and the icon
    // refreshes; a history change that keeps the count the same does not re-run it. The result is
    // also copied to vm.isFavorite.
    LaunchedEffect(selectedAction.value, favoriteHistoryCount) {
        val wrapper = selectedAction.value
        isFavorite.value = wrapper != null && FavoriteHistoryManager.hasSetFavorite(wrapper)
        vm.isFavorite = isFavorite.value
    }

    // System back goes to the same close callback as the top bar's back button, but without
    // sending the back click event.
    BackHandler {
        onCloseClicked.invoke()
    }
    // Runs once when the screen enters composition: sets the view model's selection again, records
    // where the screen was opened from, then sends the open event.
    LaunchedEffect(Unit) {
        selectedAction.value?.let { vm.selectedAction = it }
        vm.from = from
        "plandetail".sendOpen(vm.commonBundle)
    }
    // With autoStart, the first composition applies the same checks as the start button but sends
    // no click events. A VIP-only plan for a non-VIP user opens the purchase page, a plan with a
    // target action opens the take-it-easy dialog, and any other plan has its sources loaded with
    // toStartWorkout passed along. With no plan selected nothing happens.
    DisposableEffect(Unit) {
        if (autoStart) {

            val actionDataWrapper = selectedAction.value

            if (actionDataWrapper != null) {
                if (actionDataWrapper.needVip() && !AppViewModel.isVip()) {
                    VipUtil.openPurchasePage("plan_detail")
                } else {
                    val targetActionDataWrapper = actionDataWrapper.getTargetActionDataWrapper()
                    if (targetActionDataWrapper != null) {
                        takeItEasyAction.value = targetActionDataWrapper
                    } else {
                        vm.loadAllSources(actionDataWrapper, toStartWorkout)
                    }
                }
            }
        }
        // Nothing is released when the screen leaves composition.
        onDispose {  }
    }

    // Scope of this composition, handed to onFilterConfirmed; coroutines started in it are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // landScape.value is true in landscape. It switches the body between one list and two panes,
    // and the top bar receives it as lastScrollableState.
    val landScape = LocalOrientationLand.current
    // The safe cast yields null when the peeked context is not a ComponentActivity, and
    // SystemBarColorEffect then receives null.
    val context = AppContext.peekContext() as? ComponentActivity
    SystemBarColorEffect(
        activity = context
    )


    // The nested scroll connection is attached only in portrait, so only the portrait list drives
    // the pinned bar's scrolled color. Zero content insets let the body draw under the system
    // bars; PlanDetailBody adds its own inset padding to each list.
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
        // The explain sheet needs both a non-negative index and a selected plan; with no plan the
        // index can be set and nothing shows.
        selectedAction.value?.let {
            ActionExplainSheet(
                wrapper = it,
                detailIndex = dialogIndex.value,
                onDismiss = {
                    dismissActionExplain(dialogIndex)
                }
            )
        }
    }

    // Plan type (equipment) -> video/music settings sheet
    if (showPlanTypeSheet.value) {
        // PlanType.MAT is the fallback when nothing is selected. The three values the sheet passes
        // to onDismiss are ignored here; only the sheet is closed.
        VideoMusicSettingSheet(
            planType = selectedAction.value?.getFixedPlanType() ?: PlanType.MAT,
            onDismiss = { _, _, _ -> showPlanTypeSheet.value = false }
        )
    }

    // Rest time setting: choosing a new value stores it under "key_user_reset_rest_time",
    // then shows the confirm sheet
    if (showRestTimeSheet.value) {
        // The sheet starts from the profile's current rest time. A null result means it was closed
        // without a choice, so nothing is stored and the confirm sheet stays hidden.
        RestTimeConfigSheet(
            UserProfileManager.restTime,
            onDismissRequest = { time ->
                if (time != null) {
                    PersistData.set("key_user_reset_rest_time", time)
                    showRestTimeConfirmSheet.value = true
                }
                showRestTimeSheet.value = false
            }
        )
    }

    // Shown after the rest time has been changed
    if (showRestTimeConfirmSheet.value) {
        RestTimeAfterChangeSheet(onDismissRequest = {
            showRestTimeConfirmSheet.value = false
        })
    }

    // Take-it-easy dialog
    takeItEasyAction.value?.let { actionDataWrapper ->
        vm.unlockDay = actionDataWrapper.day
        // vm.unlockDay is written above on each composition while this dialog shows.
        // dismissRequest is empty, so only start or cancel clears takeItEasyAction; start switches
        // the screen to the target plan rather than starting a workout.
        PlanDetailTakeItEasyDialog(
            vm = vm,
            index = actionDataWrapper.day,
            targetActionCoverUrl = actionDataWrapper.coverUrl,
            startClicked = { startUnlockedWorkout(selectedActionState, actionDataWrapper, takeItEasyAction) },
            cancelClicked = { takeItEasyAction.value = null },
            dismissRequest = { }
        )
    }

    // Filter pack confirm dialog
    val workoutPlan = LocalHomeTabWorkoutPlan.current
    // pendingFilterPrice holds the action id from a row's remove icon; it reaches the dialog as
    // actionId and goes into its events.
    pendingFilterPrice.value?.let { actionId ->
        AddFilterWarnDialog(
            actionId = actionId,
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
        // Both the done button and an outside tap only hide this dialog.
        AddFilterSuccessTipDialog(onConfirm = { showFilterSuccess.value = false })
    }

    // loading
    if (showLoadingState.value) {
        // The empty dismiss callback keeps the loading dialog up until showLoadingState is set
        // back to false.
        CommonLoadingDialog(onDismissRequest = { })
    }
}

/**
 * The content under the top bar: the background header with the start and heart-rate buttons,
 * then one card per action. Portrait stacks them in one list; landscape puts the header on the
 * left half and the list on the right half. A tap on a card opens the explain sheet at its index
 * ([dialogIndex]); on the stage environment ([isPreview]) each card also shows a remove icon that
 * asks to take the action out of the plan ([pendingFilterActionId]). Once the header has scrolled
 * away, a floating play button starts the workout too; on the stage environment a long press on it
 * starts the debug workout.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PlanDetailBody(
    selectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    vm: PlanDetailViewModel,
    toStartWorkout: () -> Unit,
    onHeartRateClicked: () -> Unit,
    toDebugStartWorkout: () -> Unit,
    landScape: MutableState<Boolean>,
    takeItEasyAction: MutableState<DataWrapper.ActionDataWrapper?>,
    dialogIndex: MutableIntState,
    pendingFilterActionId: MutableState<Long?>,
    isPreview: MutableState<Boolean>,
    paddingValues: PaddingValues,
) {
    // Returns with no content while no plan is selected, so everything below can use a non-null
    // wrapper.
    val wrapper = selectedAction.value ?: return
    // Starts empty whenever the body enters composition. Each row invokes the composable stored
    // under its index, if one is there, above its card.
    val actionComposeCache = remember { mutableMapOf<Int, @Composable () -> Unit>() }
    val listState = rememberLazyListState()
    // Pixel height of the portrait header, written by onSizeChanged; the landscape layout never
    // writes it, so it stays 0 there.
    val headerHeight = remember { mutableIntStateOf(0) }
    val showFloatButton = remember { mutableStateOf(false) }
    // Keyed on the list state, so the tracking coroutine starts once for this list and is
    // cancelled when the body leaves composition; it receives the list state, the header height
    // and the float button flag.
    LaunchedEffect(listState) {
        trackFloatButton(listState, headerHeight, showFloatButton)
    }
    // Used by the landscape header and the float button. Two click events go out first. Then a
    // VIP-only plan for a non-VIP user opens the purchase page, a plan with a target action opens
    // the take-it-easy dialog, and any other plan has its sources loaded with toStartWorkout
    // passed along. selectedAction is read at click time, not when the lambda is built.
    val startWorkout: () -> Unit = {
        "plandetail_start_click".send(vm.commonBundle)
        "plandetail_starttodownload_click".send(vm.commonBundle)
        selectedAction.value?.let {
            if (!it.needVip() || AppViewModel.isVip()) {
                val target = it.getTargetActionDataWrapper()
                if (target != null) {
                    takeItEasyAction.value = target
                } else {
                    vm.loadAllSources(it, toStartWorkout)
                }
            } else {
                VipUtil.openPurchasePage("plan_detail")
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // Landscape splits the width into two equal-weight halves: the header fills the full
        // height of the left one and the list scrolls in the right one.
        if (landScape.value) {
            Row(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    PlanDetailBgImageView(wrapper, vm, startWorkout, onHeartRateClicked, fillHeight = true)
                }
                // The Scaffold passes zero insets, so this list pads itself by the system bars on
                // every side.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = WindowInsets.systemBars.asPaddingValues()
                ) {
                    // Each action's position in wrapper.actions is also the explain sheet index
                    // that a tap on its row stores.
                    itemsIndexed(wrapper.actions) { index, action ->
                        planActionItem(
                            actionComposeCache, index, action, wrapper, vm, isPreview, dialogIndex,
                            pendingFilterActionId
                        )
                    }
                }
            }
        } else {
            // Bottom padding is the navigation bar height plus 20.w, so the last card ends above
            // the bar.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.w
                )
            ) {
                // The header is the list's first item and scrolls with the cards; the Box around
                // it lets its measured height be recorded.
                item {
                    Box(modifier = Modifier.onSizeChanged { headerHeight.intValue = it.height }) {
                        // In portrait the header gets onHeartRateClicked as its heart-rate
                        // callback and toStartWorkout as the callback handed to loadAllSources.
                        planBackgroundItem(
                            wrapper, vm, selectedAction, onHeartRateClicked, toStartWorkout, takeItEasyAction
                        )
                    }
                }
                itemsIndexed(wrapper.actions) { index, action ->
                    planActionItem(
                        actionComposeCache, index, action, wrapper, vm, isPreview, dialogIndex,
                        pendingFilterActionId
                    )
                }
            }
            // Only the portrait layout has the float button. onLongClick is null outside the stage
            // environment, so a long press then does nothing.
            if (showFloatButton.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .navigationBarsPadding()
                        .padding(end = 20.w, bottom = 20.w)
                        .size(56.w)
                        .clip(CircleShape)
                        .background(Color.CFFF91D5F)
                        .combinedClickable(
                            onClick = startWorkout,
                            onLongClick = if (isPreview.value) toDebugStartWorkout else null
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    floatingPlayIcon()
                }
            }
        }
    }
}

/**
 * Dismissing the explain sheet only hides it (-1); the favorite is left as it was.
 */
private fun dismissActionExplain(
    dialogIndex: MutableState<Int>
) {
    dialogIndex.value = -1
}

/**
 * Closes the take-it-easy dialog first, then writes the target into the shared selection. The
 * remember in PlanDetailScreen is keyed on that value, so the screen rebuilds around the target
 * plan; no workout starts here.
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
 * The confirm dialog closes before the work starts, and the loading dialog stays up until
 * [addFilterAndApply] finishes. On success the plan without the action replaces the shared
 * selected action and the home tab plan, and the success dialog opens; on failure only the loading
 * dialog is hidden.
 */
private fun onFilterConfirmed(
    pendingActionId: MutableState<Long?>,
    selectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    coroutineScope: CoroutineScope,
    showLoadingState: MutableState<Boolean>,
    vm: PlanDetailViewModel,
    workoutPlan: MutableState<SimpleHomeActionGroup?>,
    sharedSelectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    showFilterSuccess: MutableState<Boolean>
) {
    val actionId = pendingActionId.value
    // Cleared first so the confirm dialog leaves composition right away, whatever the checks below
    // decide.
    pendingActionId.value = null
    // The wrapper is read here, before the coroutine starts, so a later change to the selected
    // action does not affect this change.
    val wrapper = selectedAction.value
    // With no id or no plan the call ends here and the loading dialog is never shown.
    if (actionId == null || wrapper == null) return
    showLoadingState.value = true
    // The work runs on the IO dispatcher in the screen's scope, so leaving the screen cancels it.
    coroutineScope.launch(Dispatchers.IO) {
        addFilterAndApply(
            vm, actionId, wrapper, workoutPlan, sharedSelectedAction, showLoadingState, showFilterSuccess
        )
    }
}

/**
 * These helpers only read or write a holder's value, the same as using .value directly.
 */
private fun getCounter(state: MutableIntState): Int {
    return state.intValue
}

private fun isPaused(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setPaused(state: MutableState<Boolean>, isPaused: Boolean) {
    state.value = isPaused
}

private fun getSelectedWrapper(state: MutableState<DataWrapper.ActionDataWrapper?>): DataWrapper.ActionDataWrapper? {
    return state.value
}

private fun isLoading(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * setLoading and setPlaying are internal, so other files of the module can call them.
 */
internal fun setLoading(state: MutableState<Boolean>, isLoading: Boolean) {
    state.value = isLoading
}

private fun getDuration(state: MutableState<Long?>): Long? {
    return state.value
}

private fun isPlaying(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setPlaying(state: MutableState<Boolean>, isPlaying: Boolean) {
    state.value = isPlaying
}

private fun isCompleted(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * The top bar passes isFavorite here to choose between the filled and the outline favorite icon.
 */
private fun isFavoriteSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setFavoriteSet(state: MutableState<Boolean>, isFavoriteSet: Boolean) {
    state.value = isFavoriteSet
}

private fun getActionWrapper(state: MutableState<DataWrapper.ActionDataWrapper?>): DataWrapper.ActionDataWrapper? {
    return state.value
}

private fun isMusicSheetOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setMusicSheetOpen(state: MutableState<Boolean>, isMusicSheetOpen: Boolean) {
    state.value = isMusicSheetOpen
}

private fun isRestTimeSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setRestTimeSet(state: MutableState<Boolean>, isRestTimeSet: Boolean) {
    state.value = isRestTimeSet
}

/**
 * The top bar passes landScape here, so true means landscape: the bar then stays transparent when
 * scrolled and gets no scroll behavior.
 */
private fun isBarTransparent(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Top app bar with back, favorite, rest time and background music buttons.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlanDetailTopBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    planDetailVm: PlanDetailViewModel,
    onBack: () -> Unit,
    selectedActionDataWrapperState: MutableState<DataWrapper.ActionDataWrapper?>,
    isSoonFavoriteState: MutableState<Boolean>,
    isShowSetRestTimeSheetState: MutableState<Boolean>,
    isShowMusicSelectSheetState: MutableState<Boolean>,
    choosedMusicModeState: State<Int?>,
    lastScrollableState: MutableState<Boolean>,
) {
    // The bar turns transparent and drops its scroll behavior only while lastScrollableState is
    // true. Otherwise scrolling tints it with Color.CFF362F2F.
    GlAdditionalTopAppBar(
        title = {

        },
        modifier = Modifier,
        titleCenter = null,
        navigationIcon = {
            val onBackCallback: () -> Unit = remember(planDetailVm, onBack) {
                {
                    "plandetail_back_click".send(planDetailVm.commonBundle)
                    // The back event is sent before onBack runs.
                    onBack()
                }
            }
            CommonMaskButton(
                onClick = onBackCallback,
                iconRes = R.drawable.icon_plan_detail_back,
                modifier = Modifier
                    .padding(top = 12.w)
            )
        },
        actions = {
            val onFavoritesClick: () -> Unit = remember(
                planDetailVm,
                selectedActionDataWrapperState,
                this
            ) {
                {
                    "plandetail_favorites_click".send(planDetailVm.commonBundle)
                    val wrapper = getActionWrapper(selectedActionDataWrapperState)
                    wrapper?.let {
                        // A toggle: an existing record is deleted, otherwise a new one from
                        // toFavoriteRecord is committed. The icon does not change here; it follows
                        // isFavorite, which PlanDetailScreen recomputes when the history count
                        // changes.
                        val favorite = FavoriteHistoryManager.getFavoriteRecord(it)
                        if (favorite != null) {
                            FavoriteHistoryManager.deleteHistory(favorite)
                        } else {
                            FavoriteHistoryManager.commitHistory(it.toFavoriteRecord())
                        }
                    }
                }
            }
            CommonMaskButton(
                onClick = onFavoritesClick,
                iconRes = if (isFavoriteSet(isSoonFavoriteState)) {
                    R.drawable.icon_plan_detail_favorite_seted
                } else {
                    R.drawable.icon_plan_detail_favorite
                },
                modifier = Modifier
                    .padding(top = 12.w)
            )
            val needRest =
                getActionWrapper(selectedActionDataWrapperState)?.getFixedPlanType()?.needRest ?: false
            if (needRest) {
                // Keyed only on the view model; the holder it writes is remembered in
                // PlanDetailScreen, so it stays the same object across recompositions.
                val onRestTimeClickCallback = remember(planDetailVm){
                     {
                         isShowSetRestTimeSheetState.value = true
                         "plandetail_resttime_click".send(planDetailVm.commonBundle)
                     }
                }
                CommonMaskButtonNoMirror(
                    onClick = onRestTimeClickCallback,
                    iconRes = R.drawable.icon_plan_detail_set_rest_time,
                    modifier = Modifier
                        .padding(top = 12.w)
                )
            }
            if (VideoSettingManager.bgmConfig != null) {
                val onMusicClickCallback = remember(planDetailVm) {
                     {
                         "plandetail_music_click".send(planDetailVm.commonBundle)
                         isShowMusicSelectSheetState.value = true
                     }
                }
                CommonMaskButtonNoMirror(
                    onClick = onMusicClickCallback,
                    iconRes = if (choosedMusicModeState.value == 2)
                        R.drawable.icon_plan_detail_bgm
                    else if (choosedMusicModeState.value == 1)
                        R.drawable.icon_plan_detail_bgm_single
                    else R.drawable.icon_plan_detail_bgm_off,
                    modifier = Modifier
                        .padding(top = 12.w)
                )
            }
        },
        windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = if (isBarTransparent(lastScrollableState)) Color.Transparent else Color.CFF362F2F
        ),
        scrollBehavior = if (isBarTransparent(lastScrollableState)) null else scrollBehavior
    )
}

/*
 * Start button handler: VIP-only plans open the purchase page for non-VIP users; otherwise the
 * target action is shown, or its sources are loaded first when there is no target yet.
 */
private fun startPlanFromDetail(
    vm: PlanDetailViewModel,
    currentWrapper: MutableState<DataWrapper.ActionDataWrapper?>,
    scope: BoxScope,
    gotoDetail: MutableState<DataWrapper.ActionDataWrapper?>,
    onRequestSrcSlideIn: () -> Unit,
) {
    "plandetail_start_click".send(vm.commonBundle)
    "plandetail_starttodownload_click".send(vm.commonBundle)
    // The selection is read at call time; with no plan selected nothing past the two events
    // happens.
    currentWrapper.value?.let {
        if (!it.needVip() || AppViewModel.isVip()) {
            val target = it.getTargetActionDataWrapper()
            if (target != null) {
                gotoDetail.value = target
            } else {
                // onRequestSrcSlideIn goes to the view model as the callback for this load.
                vm.loadAllSources(it, onRequestSrcSlideIn)
            }
        } else {
            VipUtil.openPurchasePage("plan_detail")
        }
    }
}

/**
 * One action row with 20 horizontal padding. openAll carries the body's isPreview flag and turns
 * on the remove icon; on walking and dancing plans the card ignores taps. A card tap sends the
 * detail event and stores this row's index, which opens the explain sheet; the remove icon sends
 * its event and stores the action's id, which opens the confirm dialog.
 */
@Composable
private fun LazyItemScope.planActionItem(
    actionComposeCache: MutableMap<Int, @Composable () -> Unit>,
    index: Int,
    actionV2: ActionV2,
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    openAll: MutableState<Boolean>,
    actionModalIndex: MutableIntState,
    detailClick: MutableState<Long?>
) {
    Column(modifier = Modifier.padding(horizontal = getW(20))) {
        actionComposeCache[index]?.invoke()
        PlanActionItemCard(
            Modifier.padding(vertical = getW(12)),
            actionV2,
            openAll.value,
            if (wrapper.getFixedPlanType().isWalking || wrapper.getFixedPlanType().isDancing) false else true,
            {
                "plandetail_actiondetail_click".send(vm.commonBundle)
                actionModalIndex.intValue = index
            },
            {
                "plandetail_moreaction_click".send(vm.commonBundle)
                detailClick.value = actionV2.actionId
            }
        )
    }
}

/**
 * The same event and index write as the card tap inside planActionItem, in a function of its own.
 */
private fun actionDetailClick(
    vm: PlanDetailViewModel,
    index: Int,
    actionModalIndex: MutableIntState
) {
    "plandetail_actiondetail_click".send(vm.commonBundle)
    actionModalIndex.intValue = index
}

/**
 * The same row as planActionItem; its card tap goes through actionDetailClick, so the event and
 * the index write match.
 */
@Composable
private fun LazyItemScope.planActionItemAlt(
    actionComposeCache: MutableMap<Int, @Composable () -> Unit>,
    index: Int,
    actionV2: ActionV2,
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    openAll: MutableState<Boolean>,
    actionModalIndex: MutableIntState,
    detailClick: MutableState<Long?>,
) {
    Column(modifier = Modifier.padding(horizontal = getW(20))) {
        actionComposeCache[index]?.invoke()
        PlanActionItemCard(
            Modifier.padding(vertical = getW(12)),
            actionV2,
            openAll.value,
            if (wrapper.getFixedPlanType().isWalking || wrapper.getFixedPlanType().isDancing) false else true,
            {
                actionDetailClick(vm, index, actionModalIndex)
            },
            {
                "plandetail_moreaction_click".send(vm.commonBundle)
                detailClick.value = actionV2.actionId
            }
        )
    }
}

/**
 * Portrait header item. Its start handler repeats the gate of startPlanFromDetail inline, reading
 * currentWrapper at click time, and onSlideIn becomes the header's heart-rate callback.
 */
@Composable
private fun LazyItemScope.planBackgroundItem(
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    currentWrapper: MutableState<DataWrapper.ActionDataWrapper?>,
    onSlideIn: () -> Unit,
    onRequestSrcSlideIn: () -> Unit,
    gotoDetail: MutableState<DataWrapper.ActionDataWrapper?>,
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        PlanDetailBgImageView(
            wrapper,
            vm,
            {
                "plandetail_start_click".send(vm.commonBundle)
                "plandetail_starttodownload_click".send(vm.commonBundle)
                currentWrapper.value?.let {
                    if (!it.needVip() || AppViewModel.isVip()) {
                        val target = it.getTargetActionDataWrapper()
                        if (target != null) {
                            gotoDetail.value = target
                        } else {
                            // In PlanDetailBody this callback is toStartWorkout.
                            vm.loadAllSources(it, onRequestSrcSlideIn)
                        }
                    } else {
                        VipUtil.openPurchasePage("plan_detail")
                    }

                }
            },
            onSlideIn
        )
    }
}

// Lays out the calorie and time summary of a plan.
@Composable
private fun PlanDetailKcalAndTime(wrapper: DataWrapper.ActionDataWrapper) {
    // Calories and time on one line with a small dot between them; the time part takes the
    // remaining width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_home_plan_card_fire),
                contentDescription = null,
                modifier = Modifier
                    .width(11.w)
                    .height(17.w),
                colorFilter = ColorFilter.tint(Color.CFFFFB2BA)
            )

            // The localized format string receives the total calories as text.
            PoppinsText(
                text = String.format(
                    R.string.lft_n_kcal.rs,
                    wrapper.getTotalCalories().toString()
                ),
                modifier = Modifier,
                color = Color.CFFFFB2BA,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs
            )
        }

        Image(
            painter = ColorPainter(Color.CFFFFB2BA),
            contentDescription = null,
            modifier = Modifier
                .width(2.w)
                .height(2.w)
                .background(Color.CFF847374)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_home_plan_card_time),
                contentDescription = null,
                modifier = Modifier
                    .width(12.w)
                    .height(17.w),
                colorFilter = ColorFilter.tint(Color.CFFFFB2BA)
            )

            // One line with weight(1f) and ellipsis keeps a long time string inside the row.
            PoppinsText(
                modifier = Modifier.weight(1f),
                text = wrapper.getTotalSeconds().getMinutes().toMinuteString(),
                color = Color.CFFFFB2BA,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Same steps as actionDetailClick: the event first, then the index that opens the explain sheet.
 */
private fun onActionDetailClick(
    viewModel: PlanDetailViewModel,
    index: Int,
    currentIndexState: MutableIntState,
) {
    "plandetail_actiondetail_click".send(viewModel.commonBundle)
    currentIndexState.intValue = index
}

private fun onBottomStartClick(
    viewModel: PlanDetailViewModel,
    lastActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    boxScope: BoxScope,
    targetActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    buildParams: () -> Unit
) {
    "plandetail_bottomstart_click".send(viewModel.commonBundle)
    // After the bottom start event, nothing more happens when no plan is selected.
    val actionWrapper = lastActionState.value ?: return
    // A VIP-only plan for a non-VIP user opens the purchase page and returns, so no load starts.
    if (actionWrapper.needVip() && !AppViewModel.isVip()) {
        VipUtil.openPurchasePage("plan_detail")
        return
    }
    // The assignment inside let yields Unit, which is non-null, so the elvis branch runs only
    // without a target: with a target the target holder is set, without one the sources load with
    // buildParams.
    actionWrapper.getTargetActionDataWrapper()?.let {
        targetActionState.value = it
    } ?: viewModel.loadAllSources(actionWrapper, buildParams)
}

/**
 * The last action holder is cleared before the replacement goes into actionState.
 */
private fun onReplaceClick(
    actionState: MutableState<DataWrapper.ActionDataWrapper?>,
    replaceActionWrapper: DataWrapper.ActionDataWrapper,
    lastActionState: MutableState<DataWrapper.ActionDataWrapper?>
) {
    lastActionState.value = null
    actionState.value = replaceActionWrapper
}

/**
 * The event reads the action id at the current index, so it must be sent before the index is reset
 * to -1. integer1 is the lock flag (VIP-only plan and non-VIP user) converted with toInteger.
 */
private fun onCloseClick(
    actionWrapper: DataWrapper.ActionDataWrapper,
    currentIndexState: MutableIntState
) {
    "actiondetail_close_click".send(logEventBundleOf(
        "id" to actionWrapper.getActionId(currentIndexState.intValue),
        "integer1" to (actionWrapper.needVip() && !AppViewModel.isVip()).toInteger()
    ))
    currentIndexState.intValue = -1
}

/**
 * A row of cover, name and duration, with an optional icon button at the end. hasReplaceIcon
 * decides whether the icon is drawn, hasClickBgColor whether the row takes taps, and the two
 * callbacks handle the row tap and the icon tap.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PlanActionItemCard(
    modifier: Modifier,
    action: ActionV2,
    hasReplaceIcon: Boolean,
    hasClickBgColor: Boolean,
    onClick: () -> Unit,
    onReplaceClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let {
                // Without hasClickBgColor the modifier passes through unchanged, so taps on the
                // row do nothing.
                if (hasClickBgColor) {
                    it.clickable { onClick() }
                } else it
            },
        horizontalArrangement = Arrangement.spacedBy(16.w, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An 80 by 80 cover, cropped to fill and clipped to a 12.w smooth rounded shape.
        GlideImage(
            model = action.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .width(80.w)
                .height(80.w)
                .clip(SmoothRoundedCornerShape(12.w)),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name takes up to two lines before the ellipsis; the line under it is action.time
            // formatted by formatMinSecTime.
            PoppinsText(
                action.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.w),
                color = Color.CFFFBEEEE,
                fontSize = 16.fs,
                letterSpacing = 0.3.fs,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            PoppinsText(
                action.time.formatMinSecTime(),
                modifier = Modifier,
                color = Color.CFFE5BDC0,
                fontSize = 16.fs,
                letterSpacing = 0.3.fs
            )
        }

        // The icon is tinted with the muted gray used by the calorie dot.
        if (hasReplaceIcon) {
            CommonIconButton(
                onReplaceClick,
                R.drawable.icon_audio_meditation_close,
                btnSize = 36.w,
                colorFilter = ColorFilter.tint(Color.CFF847374)
            )
        }
    }
}

// Header of the plan detail screen: background picture, title, a start button that doubles
// as the download progress bar, and the heart rate button. With fillHeight the block takes
// the whole height and the controls sit at the bottom.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PlanDetailBgImageView(
    actionData: DataWrapper.ActionDataWrapper,
    model: PlanDetailViewModel,
    onPlay: () -> Unit,
    onMeasure: () -> Unit,
    fillHeight: Boolean = false,
) {
    // Until the view model emits, the header shows as not downloading with progress 0.
    val downloadInfo by model.downloadInfo.observeAsState(PlanDetailDownloadInfo(false, 0f))

    Box(
        modifier = Modifier.fillMaxWidth().then(
            if (fillHeight) Modifier.fillMaxHeight() else Modifier.wrapContentHeight()
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Picture area: with fillHeight it fills the height minus 100.w at the bottom; otherwise
        // it is a fixed 360.w tall.
        Box(
            modifier = Modifier.fillMaxWidth().then(
                if (fillHeight) Modifier.padding(bottom = 100.w).fillMaxHeight()
                else Modifier.height(360.w)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The background picture is cropped to the same size as the area around it.
            GlideImage(
                model = actionData.backgroundUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().then(
                    if (fillHeight) Modifier.fillMaxHeight() else Modifier.height(360.w)
                ),
                contentScale = ContentScale.Crop,
            )
            // A mask image aligned to the bottom of the picture and scaled to the full width.
            Image(
                painter = R.drawable.icon_plan_detail_bg_mask_1.pr,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
            )
        }

        // In portrait the title and buttons start 240.w from the top, so they overlap the last
        // 120.w of the 360.w picture. With fillHeight they sit at the bottom, 20.w above the
        // navigation bar.
        Column(
            modifier = if (fillHeight) Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .padding(bottom = 20.w)
                .padding(horizontal = 20.w)
                .align(Alignment.BottomCenter)
            else Modifier
                .padding(top = 240.w)
                .fillMaxWidth()
                .padding(horizontal = 20.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Plan sources show the localized day string formatted with day + 1, so day 0 is shown
            // as 1; other sources show their own name, in a smaller font and line height.
            val nameText = if (actionData.actionSetSourceType.isPlan) String.format(
                "${R.string.lft_day_n.rs}",
                actionData.day + 1
            )
            else actionData.name
            PoppinsText(
                text = nameText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFFFBEEEE,
                fontSize = if (actionData.actionSetSourceType.isPlan) 36.fs else 24.fs,
                fontWeight = FontWeight.W600,
                lineHeight = if (actionData.actionSetSourceType.isPlan) 54.fs else 30.fs,
            )
            PlanDetailKcalAndTime(actionData)

            // The start button is a progress bar under centered text. The whole box takes the tap
            // with a ripple, so onPlay is called whether or not a download is running.
            Box(
                modifier = Modifier
                    .padding(top = 16.w)
                    .fillMaxWidth()
                    .height(56.w)
                    .background(Color.Transparent, SmoothRoundedCornerShape(20.w))
                    .rippleClickable { onPlay() },
                contentAlignment = Alignment.TopStart
            ) {
                // While downloading the bar shows the download progress; otherwise it is full, so
                // the idle button is a solid pink bar. The empty stop indicator and zero gap keep
                // the bar a single plain fill.
                LinearProgressIndicator(
                    progress = {
                        if (downloadInfo.isDownloading)
                            downloadInfo.progress
                        else 1f
                    },
                    modifier = Modifier.fillMaxSize().clip(SmoothRoundedCornerShape(20.w)),
                    color = Color.CFFF91D5F,
                    trackColor = Color.CFF2F2829,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {
                    }
                )

                // The label switches to the downloading text during a download and shrinks down to
                // a font size of 6 to stay on one line.
                ResizableText(
                    text = if (downloadInfo.isDownloading)
                        R.string.lft_downing_workout.rs else R.string.lft_start_workout.rs,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    fontFamily = poppinsFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    minFontSize = 6,
                )
            }

            // After the event, the running download is cancelled before onMeasure is called.
            Button(
                onClick = {
                    "plandetail_measureheartrate_click".send(model.commonBundle)
                    model.cancelDownload()
                    onMeasure()
                },
                modifier = Modifier
                    .padding(top = 8.w)
                    .fillMaxWidth()
                    .height(56.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFF524344,
                ),
            ) {
                Text(
                    text = R.string.lft_measure_heart_rate.rs,
                    style = TextStyle(
                        fontFamily = poppinsFontFamily,
                        fontWeight = FontWeight.W600,
                        fontSize = 20.fs
                    )
                )
            }
        }

    }

}

@Composable
private fun AddFilterWarnDialog(
    actionId: Long,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Sent once each time the dialog enters composition, with the action id as integer1.
    LaunchedEffect(Unit) {
        // 删除弹窗曝光
        "actiondeletealert_exposure".send(
            logEventBundleOf("integer1" to actionId)
        )
    }
    // An outside tap calls onDismiss without the cancel event; only the two text buttons send
    // click events.
    AlertDialog(
        onDismissRequest = onDismiss,
        dismissButton = {
            PoppinsText(
                text = R.string.lft_ios_edit_do_not_recommend_cancel.sr,
                color = Color.CFF524344,
                fontSize = 16.fs,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                modifier = Modifier
                    .clickable {
                        "actiondeletealert_cancel_click".send(
                            logEventBundleOf("integer1" to actionId)
                        )
                        onDismiss()
                    }
                    .padding(12.w, 10.w),
                lineHeight = 20.fs,

                )
        },
        confirmButton = {
            PoppinsText(
                text = R.string.lft_ios_edit_do_not_recommend_yes.sr,
                color = Color.CFFF91D5F,
                fontSize = 16.fs,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                lineHeight = 20.fs,
                modifier = Modifier
                    .padding(12.w, 10.w)
                    .rippleClickable() {
                        // 删除弹窗结果点击
                        "actiondeletealert_yes_click".send(
                            logEventBundleOf("integer1" to actionId)
                        )
                        // The confirm event goes out first, then onConfirm, which in
                        // PlanDetailScreen runs onFilterConfirmed.
                        onConfirm()
                    }
            )
        },
        title = {
            Column {
                PoppinsText(
                    text = R.string.lft_ios_dialog_delete_items.sr,
                    color = Color(0xFF070708),
                    fontSize = 18.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.fs,
                    modifier = Modifier.width(280.w),
                )
                Spacer(Modifier.height(19.w))
                PoppinsText(
                    text = R.string.lft_ios_plans_reset_sessions_customized.sr,
                    color = Color(0xFF070708),
                    fontSize = 14.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.fs,
                    modifier = Modifier.width(280.w),
                    letterSpacing = 0.fs,
                    fontWeight = FontWeight.W400,
                )
            }
        },
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight()
    )
}

@Composable
private fun AddFilterSuccessTipDialog(
    onConfirm: () -> Unit
) {
    // Sent once each time the dialog enters composition, with no bundle.
    LaunchedEffect(Unit) {
        // 成功弹窗曝光
        "actiondeletesuccessalert_exposure".send()
    }
    // onDismissRequest is onConfirm, so an outside tap closes the dialog like the done button, but
    // without its click event.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = {
            TextButton(
                onClick = {
                    // 成功弹窗点击ok
                    "actiondeletesuccessalert_ok_click".send()
                    onConfirm()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.w))
                    .background(Color.CFFFEF1F1),
            ) {
                PoppinsText(
                    text = R.string.lft_ioss_btn_done.sr,
                    color = Color(0xFFF22884),
                    fontSize = 18.fs,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.1.fs,
                    lineHeight = 22.fs,
                    modifier = Modifier
                        .padding(horizontal = 24.w, vertical = 12.w),
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        title = {
            PoppinsText(
                text = R.string.lft_ios_plans_reset_session_success.sr,
                color = Color(0xFF070708),
                fontSize = 18.fs,
                textAlign = TextAlign.Center,
                lineHeight = 24.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.fs,
                modifier = Modifier.width(280.w),
            )
        },
        text = {
            PoppinsText(
                text = R.string.lft_ios_plans_reset_customized.sr,
                color = Color(0xFF070708),
                fontSize = 14.fs,
                textAlign = TextAlign.Center,
                lineHeight = 24.fs,
                modifier = Modifier.width(280.w),
                fontWeight = FontWeight.W400,
                letterSpacing = 0.fs,
            )
        },
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight()
    )
}

@Preview
@Composable
private fun PlanDetailScreenPreview() {
    // Both screen previews push the preview context so AppContext-based code has one, then store 2
    // under "key_user_custom_duration" before the screen is built.
    AppContext.pushContext(LocalContext.current)
    PersistData.set("key_user_custom_duration", 2)
    val model = PlanDetailViewModel()
    // The shared selection gets the sample data before PlanDetailScreen reads it.
    LocalSelectedAction.current.value = DataWrapper.ActionDataWrapper.composePreviewDefaultData
    // autoStart is false, so no start flow runs, and every callback is empty.
    PlanDetailScreen(model, PlanDetailFrom.FromPlan, false, {}, {}, {}, {})
}

@Preview
@Composable
private fun PlanDetailScreenPreview1() {
    AppContext.pushContext(LocalContext.current)
    PersistData.set("key_user_custom_duration", 2)

    val detailModel = PlanDetailViewModel()

    // Preview runs with sample action data in landscape layout
    LocalSelectedAction.current.value = DataWrapper.ActionDataWrapper.composePreviewDefaultData
    // Landscape on, so the two-pane body and the always-transparent top bar are shown.
    LocalOrientationLand.current.value = true

    // Unlike the portrait preview, this one builds the screen inside LazyFitCompositionProvider.
    LazyFitCompositionProvider {
        PlanDetailScreen(
            detailModel,
            PlanDetailFrom.FromPlan,
            false,
            {},
            {},
            {},
            {}
        )
    }
}

@Preview
@Composable
private fun AddFilterWarnDialogPreview() {
    AppContext.pushContext(LocalContext.current)
    // The confirm dialog with action id 1 and empty callbacks; its exposure event still runs on
    // entry.
    AddFilterWarnDialog(
        1L,
        {},
        {}
    )
}

@Preview
@Composable
private fun AddFilterSuccessTipDialogPreview() {
    AppContext.pushContext(LocalContext.current)
    AddFilterSuccessTipDialog({})
}
