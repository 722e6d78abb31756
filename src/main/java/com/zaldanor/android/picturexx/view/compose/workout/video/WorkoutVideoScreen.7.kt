package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

private fun readBooleanState(value: MutableState<Boolean>): Boolean {
    return value.value
}

private fun readIntState(value: MutableIntState): Int {
    return value.intValue
}

/**
 * No-op when the state has no value yet or there is no previous video, so the view model never
 * gets a step past the first item.
 */
private fun onPreviousVideoClicked(model: WorkoutVideoViewModel, uiState: State<WorkoutPlayingUiState?>) {
    val resolvedUiState = readWorkoutPlayingState(uiState)
    if (resolvedUiState?.hasPreviousVideo == true) {
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PreviousVideoClicked)
    }
}

/**
 * No-op when the state has no value yet or there is no next video, so the view model never gets a
 * step past the last item.
 */
private fun onNextVideoClicked(model: WorkoutVideoViewModel, uiState: State<WorkoutPlayingUiState?>) {
    val resolvedUiState = readWorkoutPlayingState(uiState)
    if (resolvedUiState?.hasNextVideo == true) {
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.NextVideoClicked)
    }
}

@Composable
private fun VerticalFeedbackBar(
    name: String,
    config: ActionColorConfig,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
) {
    // The name takes all width the two fixed-size buttons leave, so a long name never pushes the
    // buttons off the row.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        PoppinsText(
            text = name,
            modifier = Modifier.weight(1f),
            color = config.actionNameColor,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
        )
        // A 48 touch area around a 24 icon gives a larger hit target than the drawn image.
        IconButton(
            onClick = onLikeClick,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(48.dp)
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_workout_video_like),
                contentDescription = "1",
                modifier = Modifier.size(24.w),
                colorFilter = ColorFilter.tint(color = config.feedbackColor)
            )
        }
        IconButton(
            onClick = onDislikeClick,
            modifier = Modifier
                .padding(start = 8.w)
                .size(48.w)
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_workout_video_dislike),
                contentDescription = "2",
                modifier = Modifier.size(24.w),
                colorFilter = ColorFilter.tint(color = config.feedbackColor)
            )
        }
    }
}

@Composable
internal fun HorizontalVideoInfoView(
    modifier: Modifier,
    config: ActionColorConfig,
    countDownTimeMs: Long,
    title: String,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
) {
    // The countdown sits at the top start and the title row at the bottom, so the two never
    // compete for the same edge.
    Box(
        modifier = modifier,
        contentAlignment =  Alignment.TopStart
    ) {
        PoppinsText(
            text = (countDownTimeMs / 1000).toString(),
            modifier = Modifier
                .padding(start = 24.w, top = 36.w)
                .statusBarsPadding()
                .align(alignment = Alignment.TopStart),
            color = config.countDownColor,
            fontSize = 72.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 72.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.w)
                .padding(bottom = 8.w)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One line with ellipsis keeps the row height fixed, and the weight leaves room for
            // the feedback bar.
            PoppinsText(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                color = config.foregroundColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // image button
            HorizontalFeedbackBar(
                Modifier,
                config,
                onLikeClick,
                onDislikeClick,
            )
        }
    }
}
