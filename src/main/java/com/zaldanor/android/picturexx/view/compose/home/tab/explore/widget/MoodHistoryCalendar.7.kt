package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import android.util.SparseArray
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import java.time.LocalDate

@Preview
@Composable
private fun ExerciseHistoryDetailTodayViewPreview() {
  ExerciseHistoryDetailTipView(
    icon = R.drawable.icon_history_detail_today,
    text = "Ready for today\u2019s workout?"
  )
}

@Preview
@Composable
private fun MoodHistoryCalendarPreview() {
  // Gives AppContext the preview's context before the calendar is composed.
  AppContext.pushContext(LocalContext.current)
  // One week of sample data, oldest day first
  val exercises = SparseArray<MoodExerciseHistoryData>().apply {
    for (i in 0..6) {
      // For example, i = 0 gives six days ago and i = 6 gives today, so the SparseArray keys 0 to
      // 6 follow the dates in order.
      val date = LocalDate.now().minusDays((6 - i).toLong())
      val mood = Mood.RELIEVED
      val moodRecord = MoodRecord().apply {
        this.mood = mood
      }
      put(i, MoodExerciseHistoryData(date, moodRecord, null))
    }
  }
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Every callback is a no-op, so this preview shows layout only.
    MoodHistoryCalendar(
      data = WeeklyHistoryData(exercises),
      click = {},
      prev = {},
      next = {},
      selectExercise = {},
      selectMoreExercises = {},
      selectCalendar = {}
    )
  }
}

@Composable
private fun LogActivities(
  function: () -> Unit,
) {
  // Order matters: padding comes before clip, background and clickable, so the rounded fill and
  // the touch area are both inset 12.w from each side, not just the content.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(48.w)
      .padding(horizontal = 12.w)
      .clip(RoundedCornerShape(20.w))
      .background(Color.CFFFFF8F7)
      .clickable {
        function()
      },
    horizontalArrangement = Arrangement.spacedBy(0.w, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // An empty content description marks the icon as decorative. The label next to it carries the
    // meaning.
    Image(
      painter = R.drawable.icon_log_activities_add.pr,
      contentDescription = "",
      modifier = Modifier
        .width(15.w)
        .height(15.w)
    )
    PoppinsText(
      modifier = Modifier
        .padding(start = 12.w),
      text = R.string.lft_explore_log_activities.sr,
      color = Color.CFFF91D5F,
      fontSize = 16.fs,
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.W600,
    )
  }
}
