package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.ext.resizeWithContentScale
import com.zaldanor.android.picturexx.view.compose.widget.rememberPresentationState
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.HeartRateView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalActionView
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

/**
 * Lays out the video controls over the player: fullscreen uses a constraint layout of overlays,
 * otherwise only the step view is shown.
 */
@Composable
private fun WorkoutVideoXmlPlayerView(
    model: WorkoutVideoViewModel,
    fullScreen: Boolean,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit
) {
    // The defaults are what the first composition shows before each LiveData emits.
    val workoutPlayingUiState by model.workoutPlayingUiState.observeAsState(
        WorkoutPlayingUiState.default
    )
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    val showHorizontalActionView by model.showHorizontalActionView.observeAsState(false)
    val videoConstraintState = rememberPresentationState(model.videoPlayer)
    val heartRate by model.heartRate.observeAsState(0)
    if (fullScreen) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            val (exoPlayerView, stepItemView, videoInfoView, cardView, heartRateView) = createRefs()
            // Centered in the parent with a transparent image sized like the video, so the tap
            // targets and the other views' anchors match the video area.
            Box(
                modifier = Modifier
                    .noEffectClickable {
                        // Taps during an ad never open the horizontal action view.
                        if (model.playingVideo?.ads != null) return@noEffectClickable
                        model.showHorizontalActionView()
                    }
                    .wrapContentSize()
                    .constrainAs(exoPlayerView) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .noEffectClickable {
                        // Reads the live value at tap time rather than the observed snapshot.
                        // Preview toggles only once readyToPlay is true; any other state ignores
                        // the tap.
                        when (val state = model.workoutPlayingUiState.value) {
                            is WorkoutPlayingUiState.Preview -> {
                                if (state.readyToPlay) {
                                    model.togglePlayAndPause()
                                }
                            }

                            is WorkoutPlayingUiState.Play, is WorkoutPlayingUiState.Pause -> {
                                model.togglePlayAndPause()
                            }

                            else -> {}
                        }
                    }
            ) {
                // Transparent placeholder sized like the video surface
                Image(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .resizeWithContentScale(
                            ContentScale.FillHeight,
                            videoConstraintState.videoSizeDp,
                            videoConstraintState.coverSurface
                        ),
                    contentDescription = null,
                    painter = ColorPainter(Color.Transparent)
                )
            }
            // In fullscreen the step view is pinned to the bottom above the navigation bar; the
            // wide side padding keeps it inside the width of the controls.
            WorkoutVideoStepView(
                Modifier
                    .navigationBarsPadding()
                    .padding(
                        bottom = getW(4)
                    )
                    .fillMaxWidth()
                    .padding(start = getW(92), end = getW(92))
                    .constrainAs(stepItemView) {
                        bottom.linkTo(parent.bottom)
                    }, model
            )
            HorizontalVideoInfoView(
                modifier = Modifier
                    .fillMaxHeight()
                    .navigationBarsPadding()
                    .constrainAs(videoInfoView) {
                        // Sits between the bottom of the video area and the parent's bottom, so it
                        // takes only the space left below the video.
                        top.linkTo(exoPlayerView.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                actionColorConfig,
                workoutPlayingUiState.fixedLeftTime,
                workoutPlayingUiState.videoName,
                onLikeClick,
                onDislikeClick
            )

            // Stays out of the composition until the model sets the flag.
            if (showHorizontalActionView) {
                VideoPlayingHorizontalActionView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .constrainAs(cardView) {
                            // Linked to all four edges of the video area, so the action view
                            // overlays the video rather than the whole screen.
                            top.linkTo(exoPlayerView.top)
                            bottom.linkTo(exoPlayerView.bottom)
                            start.linkTo(exoPlayerView.start)
                            end.linkTo(exoPlayerView.end)
                        },
                    model = model,
                    onActionClick = { model.onHorizontalReady() },
                )
            }

            HeartRateView(
                heartRate = heartRate, modifier = Modifier
                    .padding(top = getW(20))
                    .constrainAs(heartRateView) {
                        // Pinned to the top-start corner, above the video.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Outside fullscreen the step view sits under the status bar with narrower side
            // padding.
            WorkoutVideoStepView(
                Modifier
                    .statusBarsPadding()
                    .padding(
                        top = getW(4)
                    )
                    .fillMaxWidth()
                    .padding(start = getW(20), end = getW(20)), model
            )
        }
    }
}
