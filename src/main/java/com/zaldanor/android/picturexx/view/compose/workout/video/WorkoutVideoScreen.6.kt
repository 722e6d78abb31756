/*
 * Draws the portrait information layer of the workout video screen from the view model's
 * workoutPlayingUiState LiveData. VerticalVideoInfoView observes that state, derives an animated
 * progress value and a countdown from it, and passes the video name down to VerticalFeedbackBar
 * for the title and label row. Taps travel back the other way: play/pause sends a
 * WorkoutPlayUiEvent to the view model, while previous and next go through onPreviousVideo and
 * onNextVideo with the latest observed state. FeedbackBar lays out a similar title and label pair
 * with ConstraintLayout and smaller text.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

// Portrait overlay with the countdown, the video title, the progress bar and the
// previous, play/pause and next controls; nothing is drawn in landscape.
@Composable
private fun VerticalVideoInfoView(
    modifier: Modifier,
    model: WorkoutVideoViewModel,
    config: ActionColorConfig,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
    // LocalOrientationLand provides a State, so reading it through by recomposes this view when
    // the orientation flips; every remember and animation call below still runs in landscape, and
    // only the Column is skipped.
    val roLand by LocalOrientationLand.current
    // observeAsState is null until the LiveData first emits, so every read of playingState below
    // goes through ?. with a fallback.
    val playingState by model.workoutPlayingUiState.observeAsState()
    // derivedStateOf re-runs only when playingState changes and maps a missing state to 0f, giving
    // a plain Float target for the animation.
    val progressTemp by remember {
        derivedStateOf { playingState?.progressPercent ?: 0f }
    }
    // Above one percent the bar animates linearly over 500 ms toward each new value, e.g. 0.30 to
    // 0.50 glides; at or below it, a remembered state that is never written pins the bar at 0.
    // Because animateFloatAsState leaves composition in that branch, dropping from 0.80 to 0 snaps
    // back with no reverse animation, and the next rise above 0.01 starts at that first value
    // instead of gliding up from 0.
    val progress = if (progressTemp > 0.01f) {
        animateFloatAsState(
            progressTemp,
            animationSpec = tween(500, easing = LinearEasing),
            label = ""
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }

    // Keyed on playingState, so each new state object recreates this holder with fixedLeftTime
    // truncated to Int, and nothing else writes it; no state gives 0. Example: 65999 stays 65999
    // here, and the /1000 below yields 65, dropping the fraction.
    val countDown by remember(playingState) {
        mutableIntStateOf(playingState?.fixedLeftTime?.toInt() ?: 0)
    }
    if (!roLand) {
        // The fixed 40 bottom padding is added on top of the bottom system-bar inset, so the
        // controls sit above the navigation bar rather than behind it.
        Column(
            modifier = modifier
                .padding(horizontal = 20.w)
                .padding(
                    bottom = 40.w
                )
                .windowInsetsPadding(
                    WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // countDown is in milliseconds
            PoppinsText(
                text = ((countDown / 1000).formatMinSecTime()),
                color = config.getCountDownColor(),
                fontSize = 48.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 60.fs
            )

            // An absent state and an empty name both reach VerticalFeedbackBar as an empty string,
            // which it replaces with exerciseTeach.
            val videoName = playingState?.videoName ?: ""
            VerticalFeedbackBar(videoName, config, onFirstAction, onSecondAction)


            // The indicator and the button row share this 60-high Box; the Row is declared second,
            // so it draws over the bar, which serves as the controls' rounded backdrop.
            Box(
                modifier = Modifier
                    .padding(top = 40.w)
                    .fillMaxWidth()
                    .height(60.w),
                contentAlignment = Alignment.TopStart,
            ) {
                // The lambda form reads progress.value at draw time, so each animation frame
                // repaints the bar without recomposing this layout. The fill uses CFFF91D5F only
                // while isPlaying is true, and CFF524344 when paused or before any state arrives;
                // gapSize 0 and an empty drawStopIndicator remove the Material 3 gap and end dot,
                // so the fill meets the track directly.
                LinearProgressIndicator(
                    progress = {
                        progress.value
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            SmoothRoundedCornerShape(corner = 20.w)
                        ),
                    color = if (playingState?.isPlaying == true) Color.CFFF91D5F else Color.CFF524344,
                    trackColor = config.getVideoProgressBgColor(),
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {},
                )


                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.w),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Alpha 0 only hides the button: it keeps its slot, so the play button stays
                    // centered, and it still receives taps, which go to onPreviousVideo with the
                    // current state.
                    CommonIconButton(
                        onClick = {
                            onPreviousVideo(model, playingState)
                        },
                        modifier = Modifier
                            .graphicsLayer {
                                alpha = if (playingState?.hasPreviousVideo == true) 1f else 0f
                            },
                        iconResourceId = R.drawable.icon_workout_video_play_previous,
                    )

                    // The two equal-weight spacers split the leftover width evenly, centering the
                    // play/pause button between the side buttons.
                    Spacer(modifier = Modifier.weight(1f))

                    // The tap only sends VideoPlayingPauseOrResume; the icon below changes once
                    // the view model publishes a state with a new isPlaying, not on the tap
                    // itself.
                    IconButton(
                        onClick = {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingPauseOrResume)
                        },
                        modifier = Modifier.size(48.w),
                    ) {
                        Image(
                            painter = if (playingState?.isPlaying == true) R.drawable.icon_workout_video_play_pause.pr else R.drawable.icon_workout_video_play_play.pr,
                            contentDescription = "",
                            modifier = Modifier.size(24.w)
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Mirrors the previous button, using hasNextVideo; when that is false the
                    // button is hidden but still laid out and clickable.
                    CommonIconButton(
                        onClick = {
                            onNextVideo(model, playingState)
                        },
                        modifier = Modifier
                            .graphicsLayer {
                                alpha = if (playingState?.hasNextVideo == true) 1f else 0f
                            },
                        iconResourceId = R.drawable.icon_workout_video_play_next,
                    )
                }
            }
        }
    }

}

/**
 * Top-level vals, evaluated once when this file's class is initialized and shared by every
 * composition rather than built per recomposition.
 */
private val max60label =Strings("workout_max_60s_per_exercise")
private val increaseReputation= Strings("workout_increase_reputation")

@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
private fun VerticalFeedbackBar(
    videoName: String,
    config: ActionColorConfig,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {

        // An empty videoName falls back to exerciseTeach; long names are cut to one line with an
        // ellipsis across the full width.
        PoppinsText(
            text = if (videoName.isNotEmpty()) videoName else exerciseTeach,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.fs,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Padding adds 12 above, then offset lifts the drawn row by 2 without changing its
        // measured size, so the visible gap is 10 while the layout still reserves 12.
        Row(
            modifier = Modifier
                .padding(top = 12.w)
                .offset(y = (-2).w),
        ) {
            // The icon is a fixed 16 square and decorative, so contentDescription is null and
            // accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.icon_lightning_purple),
                modifier = Modifier.size(16.w),
                contentDescription = null,
            )

            // Every PoppinsText parameter is passed explicitly; maxLines Int.MAX_VALUE with
            // softWrap lets the label wrap onto as many lines as it needs instead of being limited
            // to one.
            PoppinsText(
                max60label,
                modifier = Modifier.padding(start = 6.w),
                style = null,
                color = Color.White,
                fontSize = 12.fs,
                fontWeight = FontWeight(500),
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                minLines = 1
            )
        }
    }

}

@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
private fun FeedbackBar(
    modifier: Modifier,
    videoName: String,
    config: ActionColorConfig,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    // The title is pinned to the top edge and the label row to the bottom edge, so any height the
    // caller's modifier gives beyond their own sizes ends up as space between them.
    ConstraintLayout(
        modifier = modifier,
    ) {

        val (movementInfo, translateMovementInfo) = createRefs()
        PoppinsText(
            text = if (videoName.isNotEmpty()) videoName else exerciseTeach,
            modifier = Modifier.constrainAs(movementInfo) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // fillToConstraints sizes the text to the span between parent start and end, which
                // lets the one-line ellipsis take effect at the parent width instead of the text
                // growing past it.
                width = Dimension.fillToConstraints
            },
            fontSize = 18.fs,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            modifier = Modifier.constrainAs(translateMovementInfo) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                // Same full-width rule as the title, so the label inside the row wraps within the
                // parent's width.
                width = Dimension.fillToConstraints
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.icon_lightning_purple),
                modifier = Modifier.size(14.w),
                contentDescription = null,
            )

            // Same label setup as in VerticalFeedbackBar, but smaller (10 against 12, weight 400)
            // and showing increaseReputation instead of max60label.
            PoppinsText(
                increaseReputation,
                modifier = Modifier.padding(start = 4.w),
                style = null,
                color = Color.White,
                fontSize = 10.fs,
                fontWeight = FontWeight(400),
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                minLines = 1
            )
        }
    }

}
