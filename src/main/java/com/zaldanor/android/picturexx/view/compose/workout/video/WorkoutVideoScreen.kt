package com.zaldanor.android.picturexx.view.compose.workout.video

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

/*
 * Main composable of the workout video page: view model state, live data,
 * lifecycle handling, back handling, the scaffold and the error and snackbar effects.
 */
@Composable
fun WorkoutVideoScreen(viewModel: WorkoutVideoViewModel) {
    // The view model passed on the first composition is kept. A different one passed later is
    // ignored.
    val viewModelState = remember {
        mutableStateOf(viewModel)
    }
    val selectedAction = viewModelState.value.selectedActionLiveData
        .observeAsState()
    val actionColorConfig = viewModelState.value.actionColorConfig
        .observeAsState(initial = com.zaldanor.android.picturexx.bean.ActionColorConfig.empty)
    val workoutPlayingUiState = viewModelState.value.workoutPlayingUiState.observeAsState(
        initial = WorkoutPlayingUiState.default
    )
    val snackbarUiState = viewModelState.value.snackbarUiState.observeAsState()
    val isLand by LocalOrientationLand.current
    val localActivity = LocalActivity.current
    // Runs once when the page enters composition. It releases global audio, then sends the open
    // event.
    LaunchedEffect(Unit) {
        com.zaldanor.android.picturexx.manager.GlobalAudioManager.releaseAudio()
        sendOpen("planplay", viewModelState.value.commonBundle)
    }
    // Runs on first composition and on every orientation change: 2 for landscape, 1 for portrait.
    LaunchedEffect(isLand) {
        viewModelState.value.sendWorkoutPlayUiEvent(
            WorkoutPlayUiEvent.WorkoutPlayOrientation(
                if (isLand) 2 else 1
            )
        )
    }
    DisposableEffect(Unit) {
        onDispose {
        }
    }
    // Starting at ON_RESUME means the first resume after opening the page sends no foreground
    // event.
    val lastLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_RESUME) }
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // ON_STOP is folded into ON_PAUSE, so a resume followed by pause and stop sends background
    // only once. Foreground is only sent after such a pause. Creation events fall to the empty
    // branch. Because the effect is keyed on the event value, repeating the same event does not
    // run it again.
    LaunchedEffect(lifecycleEvent.value) {
        if (lastLifecycleEvent.value != lifecycleEvent.value) {
            when (lifecycleEvent.value) {
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    if (lastLifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
                        viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayBackground)
                    }
                    lastLifecycleEvent.value = Lifecycle.Event.ON_PAUSE
                }

                Lifecycle.Event.ON_RESUME -> {
                    if (lastLifecycleEvent.value == Lifecycle.Event.ON_PAUSE) {
                        viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayForeground)
                    }
                    lastLifecycleEvent.value = Lifecycle.Event.ON_RESUME
                }

                else -> {
                }
            }
        }
    }
    // Back acts as a skip while the prepare animation is showing, and as a close click otherwise.
    BackHandler {
        if (viewModelState.value.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.PrepareAnimation) {
            //如果正在播放准备动画，则整体准备统计跳过
            viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationSkip)
        } else {
            //点击关闭的埋点
            viewModelState.value.sendWorkoutPlayUiEvent(
                WorkoutPlayUiEvent.VideoPlayingCloseClicked
            )
        }
    }
    // Read once and kept for the lifetime of this composition.
    val videoMethod = remember {
        LazyFitUtil.getVideoMethod()
    }
    val snackbarHostState = remember { SnackbarHostState() }

    // The safe cast yields null when the peeked context is not a ComponentActivity.
    val activity = AppContext.peekContext() as? ComponentActivity
    com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect(
        activity = activity,
        statusBarColor = Color.Transparent,
        navigationBarColor = Color.Transparent
    )
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isLand) Modifier.navigationBarsPadding() else Modifier
            )
        },
        containerColor = if (videoMethod == "1") {
            Color.Transparent
        } else {
            Color.CFFFFF8F7
        },
        contentColor = if (videoMethod == "1") {
            Color.Transparent
        } else {
            Color.CFFFFF8F7
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            if (isLand) {
                WorkoutVideoLandUI(
                    videoMethod,
                    viewModelState,
                    workoutPlayingUiState,
                    selectedAction,
                    actionColorConfig,
                    innerPadding
                )
            } else {
                WorkoutVideoPortraitUI(
                    videoMethod,
                    viewModelState,
                    workoutPlayingUiState,
                    selectedAction,
                    actionColorConfig,
                    innerPadding
                )
            }
        }
    }

    // Drawn after the scaffold and shown for as long as continuousError stays true.
    workoutPlayingUiState.value.let {
        if (it.continuousError) {
            VideoErrorRestartDialog()
        }
    }

    // The effect restarts whenever the state changes. A null state dismisses the current snackbar,
    // and any other state shows one with empty message text. showSnackbar suspends until that
    // snackbar is dismissed.
    LaunchedEffect(snackbarUiState.value) {
        snapshotFlow { snackbarUiState.value }.collect { uiState ->
            if (uiState == null) {
                snackbarHostState.currentSnackbarData?.dismiss()
            } else {
                snackbarHostState.showSnackbar(message = "")
            }
        }
    }

    // Keeps the screen on while the video page is shown
    DisposableEffect(Unit) {
        // Both adding and clearing are skipped when there is no activity or window.
        localActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            localActivity?.window?.let { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
