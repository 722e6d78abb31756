package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.getC26BBA6A8
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

// Like and dislike feedback bar, and the row of progress bars that track each video while a workout plays.
@Composable
private fun HorizontalFeedbackBar(
    modifier: Modifier,
    config: ActionColorConfig,
    onLike: () -> Unit,
    onDislike: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        CommonIconButton(
            onClick = onLike,
            iconResId = R.drawable.icon_workout_video_like,
            modifier = Modifier
                .padding(start = 8.getW())
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(config.getFeedbackColor())
        )

        // Uses the same tint as the like button, so both icons always match.
        CommonIconButton(
            onClick = onDislike,
            iconResId = R.drawable.icon_workout_video_dislike,
            modifier = Modifier
                .padding(start = 8.getW())
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(config.getFeedbackColor())
        )
    }
}

@Composable
fun WorkoutVideoStepView(
    modifier: Modifier,
    model: WorkoutVideoViewModel
) {
    val state by model.workoutPlayingUiState.observeAsState()

    // Until the LiveData emits a state, the count is zero and no bars are drawn.
    val videoCount = state?.videoCount ?: 0
    val curVideoIndex = state?.curVideoIndex ?: 0
    val progressPercent = state?.progressPercent ?: 0.0f


    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0 until videoCount) {
            // The lambda is rebuilt whenever the index, current video or percent changes, so each
            // bar reads fresh values.
            val progress: () -> Float = remember(i, curVideoIndex, progressPercent) {
                {
                    // Bars before the current video are full, the current one shows
                    // progressPercent, and later ones are empty. For example, with three videos,
                    // curVideoIndex 1 and progressPercent 0.4, the bars read 1.0, 0.4 and 0.0.
                    when {
                        i < curVideoIndex -> 1.0f
                        i == curVideoIndex -> progressPercent
                        else -> 0.0f
                    }
                }
            }
            // Each bar gets weight 1, so all bars share the row width equally.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .weight(1f)
                    .height(3.getW())
                    .clip(RoundedCornerShape(1.getW())),
                color = Color.White,
                trackColor = Color.getC26BBA6A8(),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.getW(),
                drawStopIndicator = { }, // no stop indicator at the end of the track
            )
            // Gaps go only between bars, so three bars get two spacers and none trail at the end.
            if (i != videoCount - 1) {
                Spacer(Modifier.width(0.5.getW()))
            }
        }
    }
}
