/*
 * Runs the workout video flow as a small in-memory back stack of screens shown by Navigation3's
 * NavDisplay, starting with the video player. Each entry pulls the selected action, the
 * plan-detail origin and a shared result bundle from composition locals. It then initialises its
 * own entry-scoped view model and renders its screen. Screens move forward by appending to the
 * back-stack list from their callbacks: video to one of two finish pages, and a finish page to
 * retry or heart rate. System back and the heart-rate back button pop the last entry, while the
 * finish pages report the end of the flow through onVideoFlowFinished.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package com.zaldanor.android.picturexx.view.compose.workout.video.nav

import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator

import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.features.heart.HeartRateScreen
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import com.zaldanor.android.picturexx.view.compose.finish.WorkoutFinishScreen
import com.zaldanor.android.picturexx.view.compose.finish.WorkoutLastDayFinishScreen
import com.zaldanor.android.picturexx.view.compose.nav.LocalPlanDetailOpenFrom
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedAction
import com.zaldanor.android.picturexx.view.compose.nav.LocalVideoPlayDetailBundle
import com.zaldanor.android.picturexx.view.compose.workout.video.WorkoutVideoScreen
import com.zaldanor.android.picturexx.vm.WorkoutFinishViewModel
import com.zaldanor.android.picturexx.vm.WorkoutLastDayFinishViewModel
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

/**
 * Hosts the flow; the caller receives the finish result, each new media Player and each colour
 * config emitted by the video view model.
 */
@Composable
fun VideoNav3(
    modifier: Modifier,
    isDebug: Boolean,
    onVideoFlowFinished: (Boolean) -> Unit,
    onPlayerChanged: (Player) -> Unit,
    onActionColorConfigChange: (ActionColorConfig) -> Unit
) {
    val videoPlayDetailBundle = LocalVideoPlayDetailBundle.current
    val selectedActionState = LocalSelectedAction.current
    val planDetailOpenFrom = LocalPlanDetailOpenFrom.current
    val activity = LocalActivity.current

    // The back stack itself; NavDisplay shows its last element, so add pushes a screen and
    // removeLastOrNull pops one.
    val workflowScreens = remember { mutableStateListOf<VideoWorkflowScreen3>(VideoWorkflowScreen3.WorkoutVideo()) }

    // With the view model store decorator, viewModel() inside an entry is scoped to that entry
    // rather than to the activity.
    // Navigation3 1.1 sets up scenes itself; the decorators keep saved state and give each entry
    // its own view model store.
    val entryDecorators = listOf(
        rememberSaveableStateHolderNavEntryDecorator<VideoWorkflowScreen3>(),
        rememberViewModelStoreNavEntryDecorator<VideoWorkflowScreen3>()
    )

    val entryProvider = entryProvider<VideoWorkflowScreen3> {
        // 视频播放页面
        entry<VideoWorkflowScreen3.WorkoutVideo> { key ->
            val selectedAction = selectedActionState.value
            // Without a selected action the video entry composes nothing.
            if (selectedAction != null) {
                val workoutVideoViewModel = viewModel<WorkoutVideoViewModel>()
                val orientation = LocalConfiguration.current.orientation
                val planDetailOpenFrom = planDetailOpenFrom.value
                val showPrepare = key.showPrepare
                // Keyed on the bundle holder, view model and action, so the callback handed to
                // initActions is rebuilt only when one of them changes.
                val onFinish: () -> Unit = remember(videoPlayDetailBundle, workoutVideoViewModel, selectedAction) {
                    {
                        // Stores the finished workout's result so whichever finish entry is pushed
                        // next can read it from the same composition local.
                        videoPlayDetailBundle.value = workoutVideoViewModel.getWellDoneBundle()

                        // Chooses the final-day page only when the action belongs to the currently
                        // selected plan and its day is the last index; with 30 action groups, day
                        // 29 gives WorkoutLastDayFinish and day 28 gives WorkoutFinish.
                        workflowScreens.add(
                            if (selectedAction.planType.isSame(PlanManager.selectedPlanType) &&
                                selectedAction.day == PlanManager.getPlanActionGroupCount(selectedAction.planType) - 1) {

                                VideoWorkflowScreen3.WorkoutLastDayFinish
                            } else {
                                VideoWorkflowScreen3.WorkoutFinish
                            }
                        )
                    }
                }
                // Called every time this entry's content composes, passing the current orientation
                // and showPrepare flag from the key along with the finish callback.
                workoutVideoViewModel.initActions(
                    selectedAction,
                    orientation,
                    planDetailOpenFrom,
                    showPrepare,
                    activity,
                    isDebug,
                    onFinishClicked = onFinish
                )
                workoutVideoViewModel.onPlayerChanged = onPlayerChanged

                // The LiveData starts from ActionColorConfig.empty, so the caller first receives
                // the empty config and then each later value as the effect relaunches on change.
                val actionColorConfig by workoutVideoViewModel.actionColorConfig.observeAsState(ActionColorConfig.empty)
                LaunchedEffect(actionColorConfig) {
                    onActionColorConfigChange(actionColorConfig)
                }

                WorkoutVideoScreen(workoutVideoViewModel)
            }
        }

        // 完成页面
        entry<VideoWorkflowScreen3.WorkoutFinish> { key ->
            val workoutFinishViewModel = viewModel<WorkoutFinishViewModel>()
            // Falls back to an empty Bundle when no result has been stored yet.
            val videoPlayDetailBundle = videoPlayDetailBundle.value ?: Bundle()
            val selectedAction = selectedActionState.value
            val onBack = remember(onVideoFlowFinished) {
                { onVideoFlowFinished(false) }
            }
            // Retry pushes a fresh WorkoutVideo with showPrepare set to false on top of the finish
            // page rather than popping back, so the stack grows with each retry.
            val onRetry: () -> Unit = remember {
                {
                    try {
                        workflowScreens.add(VideoWorkflowScreen3.WorkoutVideo(false))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Pushes heart rate flagged as opened from workout completion; popping it returns to
            // this finish page.
            val onShowHeartRate: () -> Unit = remember {
                {
                    workflowScreens.add(VideoWorkflowScreen3.HeartRate(true))
                }
            }
            // onBack ends the whole flow with false instead of popping the stack.
            workoutFinishViewModel.initData(
                videoPlayDetailBundle,
                selectedAction,
                onFinishClicked = onBack,
                onTryOnceMoreClicked = onRetry,
                onMeasureHeartRateClicked = onShowHeartRate
            )

            WorkoutFinishScreen(workoutFinishViewModel)
        }

        entry<VideoWorkflowScreen3.WorkoutLastDayFinish> {
            val viewModel = viewModel<WorkoutLastDayFinishViewModel>()
            val videoPlayDetailBundle = videoPlayDetailBundle.value

            // The flow-finished callback goes straight to the view model, so this page decides
            // what value ends the flow.
            viewModel.initData(videoPlayDetailBundle ?: Bundle(), onVideoFlowFinished)

            WorkoutLastDayFinishScreen(viewModel)
        }

        // 心率监测页面
        entry<VideoWorkflowScreen3.HeartRate> { key ->
            val viewModel = viewModel<HeartRateViewModel>()

            val isFromWorkoutComplete = key.isFromWorkoutComplete
            // Ignores the boolean from the screen and just pops the top entry; on an empty list
            // removeLastOrNull returns null and changes nothing.
            val onBack: (Boolean) -> Unit = remember {
                { _: Boolean -> workflowScreens.removeLastOrNull() }
            }
            HeartRateScreen(
                viewModel,
                isFromWorkoutComplete,
                onBackClicked = onBack
            )
        }
    }

    // System back pops one entry. Forward navigation slides the new screen in from the right while
    // the old one leaves left, pops do the reverse, and each animation lasts 300 ms.
    NavDisplay(
        backStack = workflowScreens,
        modifier = modifier,
        onBack = { workflowScreens.removeLastOrNull() },
        entryDecorators = entryDecorators,
        transitionSpec = {
            slideInHorizontally(animationSpec = tween(300), initialOffsetX = { it }) togetherWith
                    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { -it })
        },
        popTransitionSpec = {
            slideInHorizontally(animationSpec = tween(300), initialOffsetX = { -it }) togetherWith
                    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { it })
        },
        entryProvider = entryProvider
    )
}
