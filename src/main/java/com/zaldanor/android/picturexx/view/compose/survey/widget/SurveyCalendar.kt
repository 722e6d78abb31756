/*
 * Renders a month-style calendar card from a day count. generateDateData builds a flat list of day
 * models that starts on the Sunday of the current week. The list covers today and the days after
 * it, is padded to whole weeks, and is then chunked into rows of seven. SurveyResultCalendar
 * remembers that grid and stacks the weekday header (DateFrame) above the day rows (DateFrame2).
 * Every cell has equal weight, so the labels and the day cells line up by column, Sunday first.
 * Selected days draw through DateItemView and the rest through DateNormalItemView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFF9F8C8D
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsFontFamily
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import java.util.Calendar

/**
 * 日期组件
 */
@Composable
fun SurveyResultCalendar(
    modifier: Modifier,
    days: Int
) {

    // Keyed on days, so the grid is rebuilt only when the count changes. The dates come from the
    // clock at that moment and are not read again on later recompositions.
    val dates = remember(days) { mutableStateOf(generateDateData(days)) }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.w))
            .background(Color.White)
            .padding(horizontal = 12.w, vertical = 20.w),
        verticalArrangement = Arrangement.spacedBy(4.w),
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The header comes first, so its Sunday-to-Saturday labels sit above the matching columns
        // of the day rows.
        DateFrame()

        DateFrame2(dates.value)

    }

}

@Composable
private fun DateFrame() {
    // With no keys, the seven labels are read once each time this composable enters composition.
    val dates = remember {
        // Sunday must stay first to match generateDateData, whose rows start on Calendar.SUNDAY.
        mutableStateOf(listOf(
        AppContext.getString(R.string.lft_weekday_sun),
        AppContext.getString(R.string.lft_weekday_mon),
        AppContext.getString(R.string.lft_weekday_tue),
        AppContext.getString(R.string.lft_weekday_wed),
        AppContext.getString(R.string.lft_weekday_thu),
        AppContext.getString(R.string.lft_weekday_fri),
        AppContext.getString(R.string.lft_weekday_sat),
            )
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.w),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f with the same 4.w spacing as the day rows gives each label the width of the
        // day cell below it.
        dates.value.forEach { week ->
            ResizableText(
                text = week,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
                fontFamily = PoppinsFontFamily,
                textAlign = TextAlign.Center,
                fontSize = 14.fs,
                color = Color.Gray,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun DateFrame2(dates: List<List<LaunchSurveyResultDateModel>>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.w),
        horizontalAlignment = Alignment.Start) {

        // Each inner list is one week of exactly seven models, as generateDateData guarantees.
        dates.forEach { weeks ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.w),
                verticalAlignment = Alignment.Top
            ) {
                // Only the selected flag picks the cell style. The badge text, if any, comes from
                // the model.
                weeks.forEach { date ->
                    if (date.selected) {
                        DateItemView(
                            Modifier
                                .weight(1f),
                            date.dayInMonth.toString(),
                            date.getBadge()
                        )
                    } else {
                        DateNormalItemView(
                            Modifier
                                .weight(1f),
                            date.dayInMonth.toString()
                        )
                    }
                }
            }
        }
    }
}

/**
 * 日期数据
 */
private fun generateDateData(totalDays: Int): List<List<LaunchSurveyResultDateModel>> {
    // This calendar starts at now and is walked backward, so today itself is added only by the
    // forward loop.
    val calendar = Calendar.getInstance()
    val datas = arrayListOf<LaunchSurveyResultDateModel>()

    // Two weekdays are derived from today's DAY_OF_WEEK (Sunday = 1 … Saturday = 7), and days on
    // them are left unselected. Example: on a Wednesday (4) this gives 6 and 3, Friday and
    // Tuesday.
    val excludeWeeks = listOf((calendar.get(Calendar.DAY_OF_WEEK) + 2) % 7,(calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7)


    // 从今天往前补齐本周已过去的天数
    for (i in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
        // Step back one day and insert at the front, so the list runs in date order from Sunday up
        // to yesterday. On a Wednesday this adds three days, Sunday to Tuesday.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // The id is the list size before insertion, so these leading ids count up from yesterday
        // backward rather than following position.
        datas.add(
            0, LaunchSurveyResultDateModel(
                datas.size,
                calendar.get(Calendar.DAY_OF_WEEK),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        )
    }

    // 往后
    val calendarEnd = Calendar.getInstance()
    // Today is index 0 of this span, and the leading days end the day before it, so today lands in
    // its own weekday column. A totalDays of zero or less adds nothing here.
    for (i in 0 until totalDays) {
        var selected = !excludeWeeks.contains(calendarEnd.get(Calendar.DAY_OF_WEEK))
        // The last day is always selected and the one before it never is, overriding the weekday
        // rule. With totalDays 1, only this branch applies.
        if (i == totalDays - 1) {
            selected = true
        }else if (i == totalDays - 2) {
            selected = false
        }

        // isStart marks today and isSuccess marks the final day.
        val model = LaunchSurveyResultDateModel(
            id = datas.size,
            dayInWeek = calendarEnd.get(Calendar.DAY_OF_WEEK),
            dayInMonth = calendarEnd.get(Calendar.DAY_OF_MONTH),
            selected = selected,
            isStart = i == 0,
            isSuccess = i == totalDays - 1
        )
        datas.add(model)

        // The calendar advances after each add, so after the loop calendarEnd is the day after the
        // last one, where padding continues.
        calendarEnd.add(Calendar.DAY_OF_MONTH, 1)
    }

    // 补齐最后一周
    while (true) {
        // Padding stops once the list fills whole weeks. Example: Wednesday with 27 days gives 3 +
        // 27 = 30 entries, so five padding days make 35, which is five rows.
        if (datas.size % 7 == 0) {
            break
        }

        // Padding days pass no selected, isStart or isSuccess values, so the constructor's
        // defaults apply.
        val model = LaunchSurveyResultDateModel(
            id = datas.size,
            dayInWeek = calendarEnd.get(Calendar.DAY_OF_WEEK),
            dayInMonth = calendarEnd.get(Calendar.DAY_OF_MONTH)
        )
        datas.add(model)
        calendarEnd.add(Calendar.DAY_OF_MONTH, 1)
    }

    // The size is a multiple of seven, so every chunk is a full week.
    return datas.chunked(7)
}


@Composable
private fun DateItemView(modifier: Modifier, date: String, badge: String?) {
    // The 0.95 ratio makes selected cells slightly taller than the square normal cells.
    Box(
        modifier = modifier
            .aspectRatio(0.95f)
            .clip(RoundedCornerShape(4.w))
            .background(Color.CFFFFF8F7)) {

        PoppinsText(
            text = date,
            textAlign = TextAlign.Center,
            color = Color.Black,
            fontSize = 14.fs,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )

       // With a badge, a full-width bar at the bottom shows it on one line with an ellipsis.
       // Without one, a small dot marks the day.
       if (badge != null) {
           PoppinsText(
               text = badge,
               textAlign = TextAlign.Center,
               color = Color.White,
               fontSize = 7.fs,
               maxLines = 1,
               fontWeight = FontWeight.Bold,
               overflow = TextOverflow.Ellipsis,
               modifier = Modifier
                   .align(Alignment.BottomCenter)
                   .fillMaxWidth()
                   .background(Color.CFFF91D5F)
                   .padding(vertical = 2.w)
           )
       }else {
           Box(modifier = Modifier
               .padding(bottom = 6.w)
               .size(5.w)
               .background(Color.CFFF91D5F, shape = CircleShape)
               .align(Alignment.BottomCenter))
       }
    }
}

@Composable
private fun DateNormalItemView(modifier: Modifier, date: String) {
    // A square cell on white, so unselected days blend into the card and only their grey number
    // shows.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .background(Color.White, shape = RoundedCornerShape(4.w))
    ) {

        PoppinsText(
            text = date,
            textAlign = TextAlign.Center,
            fontSize = 14.fs,
            color = Color.CFF9F8C8D,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}


@Preview
@Composable
private fun LaunchSurveyResultDateViewPreview() {
    val context = LocalContext.current
    // Registers the preview context with AppContext, through which the weekday labels are read,
    // before the calendar composes.
    AppContext.pushContext(context)
    // 27 days spans several rows and also exercises the padding loop.
    SurveyResultCalendar(
        Modifier,
        27
    )
}
