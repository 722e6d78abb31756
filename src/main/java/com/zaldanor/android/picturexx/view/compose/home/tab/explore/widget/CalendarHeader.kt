/*
 * Draws a calendar header row with a previous button, a centered date label and a next button. The
 * caller supplies the label text and both click callbacks, so the composable keeps no state and
 * all paging happens in the caller. The preview builds a week of sample mood history and passes
 * the date text derived from it into the header.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import android.util.SparseArray
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import java.time.LocalDate

@Composable
fun CalendarHeader(dateContent: String, previousClicked: () -> Unit, nextClicked: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 20.w)
            .fillMaxWidth()
            .height(68.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The previous and next buttons are built the same way and differ only in their drawable
        // and callback; both images pass an empty content description.
        IconButton(onClick = { previousClicked() }, modifier = Modifier.size(48.w)) {
            Image(
                painter = R.drawable.icon_mood_calendar_previous.pr,
                contentDescription = "",
                modifier = Modifier
                    .mirrorForRtl()
                    .size(36.w)
            )
        }
        // Weight 1 gives the label all the width left after the two fixed-size buttons, so
        // centered text sits midway between them whatever its length.
        PoppinsText(
            text = dateContent,
            modifier = Modifier.weight(1f),
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
        IconButton(onClick = { nextClicked() }, modifier = Modifier.size(48.w)) {
            Image(
                painter = R.drawable.icon_mood_calendar_next.pr,
                contentDescription = "",
                modifier = Modifier
                    .mirrorForRtl()
                    .size(36.w)
            )
        }
    }
}

@Preview
@Composable
private fun CalendarHeaderPreview() {
    AppContext.pushContext(LocalContext.current)
    // Keys run from 0 to 6 in date order, so index 0 holds the oldest day.
    val data = SparseArray<MoodExerciseHistoryData>().apply {
        for (i in 0 until 7) {
            // For i = 0 this is six days before today, and for i = 6 it is today, so the seven
            // entries cover the week ending today.
            val date = LocalDate.now().minusDays((6-i).toLong())
            val moodRecord = MoodRecord()
            moodRecord.mood = Mood.RELIEVED
            // Every sample day gets the same mood and null as its third argument.
            val moodExerciseHistoryData = MoodExerciseHistoryData(date, moodRecord, null)
            this.put(i, moodExerciseHistoryData)
        }
    }
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // The header shows whatever dateContent this object derives from the seven entries.
        val weeklyHistoryData = WeeklyHistoryData(data)

        CalendarHeader(weeklyHistoryData.dateContent, previousClicked = {}, nextClicked = {})
    }

}
