/*
 * Draws a landscape overlay of playback controls over a workout video and reports when a short
 * countdown ends. It reads playing, next and previous flags from the view model's LiveData and
 * redraws when they change. Taps are passed back to the view model: back, previous, pause or
 * resume and next become UI events, and the full-screen button calls changeOrientation. The
 * countdown starts on entering composition whatever the orientation, but controls are drawn only
 * in landscape. The preview builds a view model, seeds it with a sample state and composes the
 * view.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import kotlinx.coroutines.delay

/**
 * countDownDone is called when the countdown reaches zero; the caller decides what that means, for
 * example hiding this overlay.
 */
@Composable
fun VideoPlayingHorizontalActionView(modifier: Modifier, vm: WorkoutVideoViewModel, countDownDone: () -> Unit) {
    val state = vm.workoutPlayingUiState.observeAsState()
    // The state is null until the LiveData holds a value, so each flag defaults to false: previous
    // and next stay invisible and the play icon is shown.
    val isPlaying = state.value?.isPlaying ?: false
    val hasNext = state.value?.hasNextVideo ?: false
    val hasPrevious = state.value?.hasPreviousVideo ?: false
    val activity = LocalActivity.current
    // Seconds left in the countdown; with a start of 2, two one-second steps bring it to 0.
    var showTime by remember { mutableIntStateOf(2) }
    val isLandscape = LocalOrientationLand.current
    val isPad = LocalIsPad.current

    // Counts down once per second, then reports completion
    LaunchedEffect(showTime) {
        // showTime is also the effect key, so each decrement makes the next recomposition cancel
        // this run and start a new one with the new value; the loop condition then covers whatever
        // count is left.
        while (showTime > 0) {
            delay(1000)
            showTime--
        }
        countDownDone()
    }
    // In portrait nothing is drawn, but the countdown effect above still runs and still calls
    // countDownDone.
    if (isLandscape.value) {
        Box(
            modifier = modifier.background(Color.Black.copy(alpha = 0.2f)),
            contentAlignment = Alignment.TopStart
        ) {
            // The top bar is padded by the safe-drawing insets on the left, right and top, so the
            // buttons clear cutouts and system bars in landscape.
            Row(
                Modifier
                    .padding(top = 8.w)
                    .padding(horizontal = 12.w)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CommonMaskButton(
                    modifier = Modifier,
                    iconRes = R.drawable.icon_workout_video_back,
                    onClick = {
                        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingCloseClicked)
                    }
                )
                // The weighted spacer pushes the full-screen button to the far end of the row,
                // away from back.
                Spacer(modifier = Modifier.weight(1f))

                // The full-screen (rotate) button is offered only on non-pad devices.
                if (!isPad.value) {
                    CommonMaskButton(
                        modifier = Modifier,
                        iconRes = R.drawable.icon_workout_video_full_screen,
                        onClick = {
                            activity?.let {
                                "planplay_rotate_click".send(vm.commonBundle)
                                // If there is no Activity, the tap does nothing at all, not even
                                // the analytics event.
                                vm.changeOrientation(it)
                            }
                        }
                    )
                }
            }
            // This row is centred in the Box on both axes, separately from the top bar.
            Row(
                Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonIconButton(
                    modifier = Modifier.graphicsLayer {
                        // Alpha 0 hides the button but keeps its space, so the pause button stays
                        // centred. A hidden button still takes taps, which is why onClick checks
                        // hasPrevious again.
                        alpha = if (hasPrevious) 1f else 0f
                    },
                    iconRes = R.drawable.icon_workout_video_play_previous,
                    onClick = {
                        if (hasPrevious) {
                            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PreviousVideoClicked)
                        }
                    },
                )
                Spacer(modifier = Modifier.size(48.w))
                // One button toggles playback; the view model decides whether to pause or resume.
                IconButton(
                    modifier = Modifier.size(72.w),
                    onClick = {
                        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingPauseOrResume)
                    }
                ) {
                    // While playing, the pause icon is shown, and the play icon otherwise.
                    val drawableId = if (isPlaying) {
                        R.drawable.icon_workout_video_play_pause
                    } else {
                        R.drawable.icon_workout_video_play_play
                    }
                    Image(
                        painter = drawableId.pr,
                        contentDescription = "",
                        modifier = Modifier.size(72.w)
                    )
                }
                Spacer(modifier = Modifier.size(48.w))
                CommonIconButton(
                    modifier = Modifier.graphicsLayer {
                        // This is the same hide-but-keep-space rule as for previous, here driven
                        // by hasNext.
                        alpha = if (hasNext) 1f else 0f
                    },
                    iconRes = R.drawable.icon_workout_video_play_next,
                    onClick = {
                        if (hasNext) {
                            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.NextVideoClicked)
                        }
                    },
                )
            }
        }
    }
}

@Preview
@Composable
private fun VideoPlayingHorizontalActionViewPreview() {
    // The view model is built directly, and its LiveData is given a fixed sample state before the
    // first composition, so observeAsState starts with data.
    val vm = WorkoutVideoViewModel()
    vm.workoutPlayingUiState.value = WorkoutPlayingUiState("videoName", 1L, 100L, true, 1, 10, true, true)
    VideoPlayingHorizontalActionView(Modifier.fillMaxSize(), vm, {})
}
