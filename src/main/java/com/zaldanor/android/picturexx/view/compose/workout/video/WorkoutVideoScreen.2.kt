/*
 * Builds the workout video screen in Compose from the view model's action data, color config,
 * playing state, workout name and full-screen flag, and sends every user tap back as a
 * WorkoutPlayUiEvent. The view model drives what is shown, and the screen only reports events. In
 * full-screen mode the title bar, control bar and info view are left out, leaving a status-bar
 * spacer and the player area. Below Android Q the XML-based player is chosen; otherwise the
 * Compose player is used. A lifecycle observer records the most recent lifecycle event while the
 * screen is composed.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.widget.CommonSnackBarContent
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

@Composable
fun WorkoutVideoScreen() {
    val viewModel: WorkoutVideoViewModel = compatViewModel()
    // remember has no key, so model stays the instance from the first composition even if
    // compatViewModel later returns another one.
    val model by remember { mutableStateOf(viewModel) }

    // collectAsState is called without an initial value, so each flow is read as a StateFlow and
    // its current value is used at once; any new value triggers recomposition.
    val actionData by model.actionDataFlow.collectAsState()
    val actionColorConfig by model.actionColorConfigFlow.collectAsState()
    val playingUiState by model.playingUiStateFlow.collectAsState()

    // Starts as false and only changes when fullScreenFlow emits, so the first frame always shows
    // the non-full-screen layout.
    var fullScreen by remember { mutableStateOf(false) }
    // Keyed on model, so the collecting coroutine runs once per view model instance and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(model) {
        model.fullScreenFlow.collect { fullScreen = it }
    }

    // "1" selects the XML-based video player
    val playerType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "1" else "0"

    // Holds the latest event the observer below received; it is null until the first event
    // arrives.
    var lastLifecycleEvent by remember {
        mutableStateOf<Lifecycle.Event?>(null)
    }

    val snackbarHostState = remember { SnackbarHostState() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner causes the observer to be removed from the old
    // lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lastLifecycleEvent = event
        }

        // A newly added observer receives catch-up events up to the lifecycle's current state, so
        // lastLifecycleEvent is set right after registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops the lifecycle from holding this composition's
            // state after the screen is gone.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Scaffold(
        topBar = {

            if (!fullScreen) {
                // This is collected only while the title bar is composed, so the workout name is
                // not observed in full-screen mode.
                val workoutName by model.workoutNameFlow.collectAsState()
                // Back sends ManuallyStop rather than navigating directly, which leaves the exit
                // decision to the view model.
                WorkoutTitleBar(workoutName = workoutName, onBack = {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ManuallyStop)
                }, onShowSettings = {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ManuallyShowSettings)
                })
            } else {
                // A fixed getW(16) strip below the status bar takes the title bar's place in
                // full-screen mode.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(getW(16)))
            }
        },
        bottomBar = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
            ) {
                if (!fullScreen) {
                    // The first color is passed positionally as the bar background and the second
                    // as Color.Transparent. Each button maps to one Manually* event.
                    WorkoutPlayControlBar(
                        MaterialTheme.colorScheme.background,
                        playingUiState = playingUiState,
                        actionColorConfig = actionColorConfig,
                        Color.Transparent,
                        onNextClicked = {
                            model.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.ManuallyNext
                            )
                        },
                        onPrevClicked = {
                            model.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.ManuallyPrev
                            )
                        },
                        onPauseClicked = {
                            model.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.ManuallyPause
                            )
                        },
                        onResumeClicked = {
                            model.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.ManuallyResume
                            )
                        },
                        onRetryClicked = {
                            model.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.ManuallyRetry
                            )
                        },
                    )
                }
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                Snackbar(
                    modifier = Modifier
                        .padding(horizontal = getW(30))
                        .widthIn(max = getW(if (fullScreen) 400 else 300)),
                    shape = RoundedCornerShape(50),
                    containerColor = Color.CFF362F2F,
                ) {
                    // Shows the snackbar message with the thumb icon. Only the message text from
                    // snackbarData is used.
                    CommonSnackBarContent(
                        title = snackbarData.visuals.message,
                        titleColor = Color.CFFFBEEEE,
                        icon = R.drawable.icon_workout_video_like_thumb,
                    )
                }
            }
        },
        content = { innerPadding ->
            Box(modifier = if (fullScreen) {
                // In full screen the backdrop is black for the Compose player and transparent for
                // the XML player.
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(if (playerType == "1") Color.Transparent else Color.Black)
            } else {
                // Outside full screen the Compose player sits on the action's configured
                // background color instead of black.
                Modifier
                    .fillMaxSize()
                    .background(if (playerType == "1") Color.Transparent else actionColorConfig.getBackgroundColor())
            }, contentAlignment = Alignment.TopStart) {
                // Nothing player-related is drawn until action data exists, so the error overlay
                // cannot appear without an action.
                if (actionData != null) {
                    // Both player branches take the same arguments and send the same like and
                    // dislike events; only the implementation differs.
                    if (playerType == "1") {
                        WorkoutVideoXmlPlayerView(model, fullScreen, {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                        }, {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                        })
                    } else {
                        WorkoutVideoPlayerView(model, fullScreen, {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                        }, {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                        })
                    }

                    // The retry view is declared after the player in the same Box, so it is drawn
                    // on top of it.
                    if (playingUiState.isError) {
                        WorkoutPlayVerticalVideoErrorRetryView(
                            playingUiState,
                            model,
                            actionColorConfig,
                        )
                    }
                }

                if (!fullScreen) {
                    // The info view is pinned to the bottom of the Box and repeats the like and
                    // dislike events the player sends.
                    VerticalVideoInfoView(
                        Modifier.align(Alignment.BottomCenter),
                        model,
                        actionColorConfig,
                        {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                        },
                        {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                        }
                    )
                }

                // These three are declared last, so they draw over the player and info view in
                // this order, with the sheet container on top.
                WorkoutVideoActionsView(model)
                WorkoutVideoInsertViewContainer(model)
                WorkoutVideoSheetContainer(model)
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}

/**
 * Builds an alert dialog with getW(28) rounded corners and a light fill. Its dismiss, confirm and
 * text slots hold empty lambdas, so it adds no buttons or text of its own.
 */
@Composable
private fun VideoErrorRestartDialog() {
    val shape = RoundedCornerShape(getW(28))
    AlertDialog(
        onDismissRequest = {

        },
        confirmButton = {

        },
        text = {

        },
        shape = shape,
        containerColor = Color.CFFF2E5E5
    )
}
