package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isToday
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.CommonHistoryItemView
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import java.time.LocalDate
import java.util.Date

/**
 * Returns the logged day as a [LocalDate], or null when that day is today.
 */
private fun onLogActivitiesDate(date: Date): LocalDate? {
    val localDate = date.toLocalDate()
    // A date before or after today returns that date. Only today maps to null.
    if (!localDate.isToday()) {
        return localDate
    }
    return null
}

@Composable
private fun ExerciseHistoryDetail(data: MoodExerciseHistoryData, onExerciseTitleClick: (ExerciseHistory) -> Unit) {
    // An empty, non-null list takes the else branch and draws no rows, so the tip only shows when
    // the list is null.
    if (null == data.exerciseHistories) {
        // The checks run in order, and only the first match shows a tip. If none of the three is
        // true, nothing is drawn.
        if (data.isDayBefore()) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_before, R.string.lft_notraining_before.rs)
        } else if (data.isToday()) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_today, R.string.lft_notraining_today.rs)
        } else if (data.isDayAfter()) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_after, R.string.lft_notraining_future.rs)
        }
    } else {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment  = Alignment.Start) {
            // A 12.w spacer follows every item, including the last, so the column always ends with
            // a gap.
            data.exerciseHistories?.forEach { exerciseHistory ->
                CommonHistoryItemView(exerciseHistory = exerciseHistory, onOperationClick = onExerciseTitleClick, 0.w)
                Spacer(modifier = Modifier.height(12.w))
            }
        }
    }
}

@Composable
private fun ExerciseHistoryDetailTipView(@DrawableRes id: Int, str: String) {
    Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.w, Alignment.Start),
            modifier = Modifier
                    .padding(horizontal = 8.w)
                    .fillMaxWidth()
    ) {
        Image(
                painter = id.pr,
                contentDescription = null,
                modifier = Modifier
                        .width(100.w)
                        .height(80.w)
                        .clip(RoundedCornerShape(6.w))
                        .background(Color.CFFFEF1F1),
                contentScale = ContentScale.Crop
        )

        // The text is laid out after the 100.w image and the 12.w gap, so it takes the remaining
        // row width. It is cut with an ellipsis after three lines.
        PoppinsText(
                str,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFF201A1A,
                fontSize = 16.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.2.fs,
                lineHeight = 22.fs,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
        )
    }
}
