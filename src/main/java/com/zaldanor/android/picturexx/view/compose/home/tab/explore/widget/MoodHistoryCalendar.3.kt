package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF9DADD
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape

// One calendar day cell: an optional highlight behind a weekday label,
// a circle holding the mood icon and a date label.
@Composable
private fun MoodCalendarItem(
    modifier: Modifier,
    data: MoodExerciseHistoryData,
    isToday: Boolean,
    onClick: () -> Unit,
    onGloballyPositioned: (Offset) -> Unit,
) {
    // The highlight fills this Box, whose height comes from the Column and is capped at 120.w, so
    // the highlight never grows past 120.w.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .heightIn(max = 120.w)
            .noEffectClickable { onClick() }
    ) {
        // The highlight follows the isToday parameter, while the label colours and weights follow
        // data.isToday, so the two can disagree.
        if (isToday) {
            // Drawn before the Column so it sits behind the labels.
            Image(
                painter = ColorPainter(Color.CFFF9DADD),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w))
            )
        }

        Column(
            modifier = Modifier
                .padding(vertical = 12.w),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PoppinsText(
                text = data.weekDayName,
                modifier = Modifier.fillMaxWidth(),
                color = if (data.isToday) Color.CFF785830 else Color.CFF847374,
                fontSize = if (data.isToday) 12.fs else 14.fs,
                fontWeight = if (data.isToday) FontWeight(700) else FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = if (data.isToday) 22.fs else null,
                maxLines = 1
            )

            // Padding comes before size, so the 16.w and 8.w gaps sit outside the 30.w white
            // circle. The 24.w icon leaves a 3.w white ring.
            Box(
                modifier = Modifier
                    .padding(top = 16.w, bottom = 8.w)
                    .size(30.w)
                    .clip(CircleShape)
                    .background(Color.White)
                    .onGloballyPositioned { layoutCoordinates ->
                        if (data.isToday) {
                            // Window coordinates, not parent-relative. This runs on every layout
                            // pass that moves the cell, so the callback can fire repeatedly.
                            onGloballyPositioned(layoutCoordinates.boundsInWindow().center)
                        }
                    },
            ) {
                // A null moodResId leaves an empty white circle.
                data.moodResId?.let {
                    Image(
                        painter = it.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.w)
                            .align(Alignment.Center)
                    )
                }
            }

            PoppinsText(
                text = data.monthDay,
                modifier = Modifier,
                color = if (data.isToday) Color.CFF785830 else Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = if (data.isToday) FontWeight.Bold else FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }

}
