/*
 * Draws a card of calories burned over one week: a calendar header with previous and next
 * callbacks, then a row of equal-width bars, one per entry in the week's sparse array. Each bar's
 * value is the entry's total burned kcal plus any extra amount the caller supplies for that date.
 * The bar fills in proportion to a fixed cap of 240, and its rounded-up number sits above it. A
 * preview builds seven days of sample entries ending today.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import android.util.SparseArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF4DDDE
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import java.time.LocalDate
import kotlin.math.ceil
import kotlin.math.min

/**
 * Only displays data: paging through weeks happens in the caller through the two callbacks, which
 * must then pass a new historyData.
 */
@Composable
fun CaloriesBurnedView(
    modifier: Modifier,
    historyData: WeeklyHistoryData,
    logActivitiesDailyBurnedCalMap: Map<LocalDate, Double>,
    previousClicked: () -> Unit,
    nextClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.w)
            .background(
                Color.CFFFEF1F1,
                RoundedCornerShape(12.w)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CalendarHeader(
            historyData.dateContent, previousClicked, nextClicked
        )

        Row(
            modifier = Modifier.padding(horizontal = 0.w, vertical = 12.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // SparseArray keeps its keys in ascending order, so walking valueAt by index draws the
            // bars in key order rather than insertion order.
            val sparseArray = historyData.data
            for (index in 0 until sparseArray.size()) {
                val weekly = sparseArray.valueAt(index)
                // Each bar gets weight 1f, so the bars share the row width equally. Dates missing
                // from the map add 0.0. For example, 150.0 from history plus 30.5 logged gives
                // 180.5.
                CaloriesBurnedBar(
                    Modifier.weight(1f),
                    weekly.weekDayName,
                    weekly.isToday,
                    weekly.totalBurnedKcal + (logActivitiesDailyBurnedCalMap[weekly.date] ?: 0.0)
                )
            }
        }
    }
}


@Composable
private fun CaloriesBurnedBar(modifier: Modifier, weekDayName: String, today: Boolean, burnedKcal: Double) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Matches the literal 120 used for the filled part below, so a full bar exactly fills the
        // track.
        val barHeight = 120.w
        // Rounds up, so 180.2 is shown as 181. Alpha 0 hides the label for zero or negative values
        // but keeps its space, so every bar stays at the same height.
        PoppinsText(
            text = ceil(burnedKcal).toInt().toString(),
            modifier = Modifier.alpha(if (burnedKcal > 0.0) 1f else 0f),
            color = Color.CFFF91D5F, fontSize = 14.fs,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            letterSpacing = 0.2.fs,
        )

        // This is the pale track. For example, 180.5 kcal gives 180.5 / 240 * 120 = 90.25 of fill,
        // and 300 kcal would give 150, which is capped to 120.
        Box(
            modifier = Modifier
                .padding(top = 4.w)
                .height(barHeight)
                .width(6.w)
                .clip(RoundedCornerShape(50))
                .background(Color.CFFF4DDDE),
            contentAlignment = Alignment.TopStart
        ) {
            // Filled part scales with the burned calories, capped at the full bar height
            Box(
                modifier = Modifier
                    .height(min(1.0 * burnedKcal / MaxBurnedCal * 120, 120.0).w)
                    .width(6.w)
                    .background(Color.CFFF91D5F, RoundedCornerShape(50))
                    .align(Alignment.BottomCenter)
            )
        }

        // Today's label uses the darker colour and the heavier weight. maxLines = 1 stops a long
        // name from pushing its bar down.
        PoppinsText(
            text = weekDayName,
            modifier = Modifier.padding(top = 4.w),
            color = if (today) Color.CFF785830 else Color.CFF847374,
            fontSize = 13.fs,
            textAlign = TextAlign.Center,
            fontWeight = if (today) FontWeight.W700 else FontWeight.W500,
            maxLines = 1,
            letterSpacing = 0.2.fs
        )
    }
}

/**
 * A day at or above this many kcal shows a completely filled bar.
 */
private const val MaxBurnedCal = 240.0

@Preview(showBackground = true)
@Composable
private fun CaloriesBurnedViewPreview() {
    // AppContext is given the preview's context before the sample beans are built.
    AppContext.pushContext(LocalContext.current)
    val sparseArray: SparseArray<MoodExerciseHistoryData> = SparseArray()
    // Index 0 is six days ago and index 6 is today. Because the indices are used as keys, the bars
    // read from oldest to newest.
    for (index in 0 until 7) {
        val date = LocalDate.now().minusDays((6 - index).toLong())
        val moodExerciseHistoryData = MoodExerciseHistoryData(
            date,
            MoodRecord().apply {
                mood = Mood.RELIEVED
            },
            mutableListOf(
                ExerciseHistory.create(
                    ActionSetSourceType.PLAN,
                    SimpleActionSet().apply {
                        type = ActionSetType.VIDEO
                    },
                    "2021-09-01",
                    ActionSetSource().apply {
                        type = ActionSetSourceType.PLAN
                        info = "info"
                    },
                    1, 1.0,
                    (0..240).random().toDouble()
                )
            )
        )
        sparseArray.put(index, moodExerciseHistoryData)
    }
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The empty map means only the history totals appear. The trailing lambda is the no-op
        // nextClicked.
        CaloriesBurnedView(
            Modifier,
            WeeklyHistoryData(sparseArray),
            mapOf(),
            { }
        ) {}
    }
}
