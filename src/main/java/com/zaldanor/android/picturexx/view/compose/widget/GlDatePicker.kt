/*
 * Builds a three-wheel date picker whose year, month and day are held in Compose state and kept
 * inside the range from startDate to endDate. The year list is fixed when the picker is first
 * composed. The month list is rebuilt when the year changes, and the day list when the year or
 * month changes. Each rebuild cuts off entries past the end date, sets a lower-limit index at the
 * start date and pulls the held selection down if it no longer fits. Each wheel's callback updates
 * its own state and then reports a date that getFixedDate has clamped. The default locale's
 * language picks the left-to-right column order.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.ext.monthDayName
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import java.time.LocalDate
import java.time.Month
import java.util.Locale

/**
 * Expects startDate to be on or before endDate and originalSelectedDate to lie between them, so
 * that its year appears in yearList and its month and day indexes fall inside the lists.
 */
@Composable
fun GlDatePicker(
    modifier: Modifier,
    itemHeight: Dp = 50.getW(),
    startDate: LocalDate,
    endDate: LocalDate,
    originalSelectedDate: LocalDate,
    onDateChanged: (LocalDate) -> Unit,
) {
    // Seeded once from originalSelectedDate by a keyless remember, so a later change to that
    // argument does not reset the wheel.
    val selectedYear = remember {
        mutableIntStateOf(originalSelectedDate.year)
    }

    // Holds one string per year, both ends included; for 2022..2024 it is ["2022","2023","2024"],
    // and a wheel index maps back to a year as startDate.year + index.
    val yearList = remember {
        mutableStateOf((startDate.year..endDate.year).map {
            "$it"
        })
    }

    val selectedMonth = remember {
        mutableIntStateOf(originalSelectedDate.monthValue)
    }

    val monthStartLimitIndex = remember {
        mutableStateOf<Int?>(null)
    }

    // Keyed on the selected year, so this block re-runs on each year change and also writes
    // monthStartLimitIndex and possibly selectedMonth as side effects.
    val monthList = remember(selectedYear.intValue) {
        val monthList: List<String> =
            Month.entries.map {
                LocalDate.of(selectedYear.intValue, it, 1).monthDayName("MMM")
            }.toList()

        // In the start year the earliest allowed month index is the start month minus one, so a
        // May start gives 4; in any other year null means no lower limit.
        monthStartLimitIndex.value = if (selectedYear.intValue == startDate.year) {
            val minIndex = startDate.monthValue - 1
            minIndex.coerceAtLeast(0)
        } else {
            null
        }

        // Moving into the end year from a later month pulls the held month back to the end month,
        // so the month wheel's initial index stays inside the shortened list.
        if (selectedYear.intValue == endDate.year && selectedMonth.intValue > endDate.monthValue) {
            selectedMonth.intValue = endDate.monthValue
        }

        // In the end year, monthValue is both the 1-based month and the number of names to keep;
        // an end in June keeps six names, January to June.
        mutableStateOf(monthList.take(
            if (selectedYear.intValue == endDate.year) {
                // 序号需要加1
                endDate.monthValue
            } else {
                12
            }
        ))
    }


    val selectedDay = remember {
        mutableIntStateOf(originalSelectedDate.dayOfMonth)
    }

    val dayStartLimitIndex = remember {
        mutableStateOf<Int?>(null)
    }

    // Keyed on both year and month, because month length and both range edges depend on the pair.
    val dayList = remember(selectedMonth.intValue, selectedYear.intValue) {
        // In the end month of the end year the list stops at the end day; with an end of 25 June
        // it runs "1" to "25", and a held day of 30 drops to 25.
        if (selectedYear.intValue == endDate.year && selectedMonth.intValue == endDate.monthValue) {
            if (selectedDay.intValue > endDate.dayOfMonth) {
                selectedDay.intValue = endDate.dayOfMonth
            }
            val dayList = (1..endDate.dayOfMonth).map { "$it" }
            // Both branches apply the same start rule: in the start month of the start year, the
            // first allowed index is the start day minus one, so a start on the 12th gives 11.
            dayStartLimitIndex.value =
                if (selectedYear.intValue == startDate.year && selectedMonth.intValue == startDate.monthValue) {
                    val minIndex = startDate.dayOfMonth - 1
                    minIndex.coerceAtLeast(0)
                } else {
                    null
                }
            mutableStateOf(dayList)
        } else {
            // Outside the end month the full month length is used; February 2024 gives 29, and a
            // held day of 31 is lowered to 29.
            val dayInMonth =
                LocalDate.of(selectedYear.intValue, selectedMonth.intValue, 1).lengthOfMonth()
            if (selectedDay.intValue > dayInMonth) {
                selectedDay.intValue = dayInMonth
            }
            dayStartLimitIndex.value =
                if (selectedYear.intValue == startDate.year && selectedMonth.intValue == startDate.monthValue) {
                    val minIndex = startDate.dayOfMonth - 1
                    minIndex.coerceAtLeast(0)
                } else {
                    null
                }
            mutableStateOf((1..dayInMonth).map { "$it" })
        }
    }

    // column positions of year, month and day
    val twistOrder = remember {
        // Only the language code of this locale is used, so regional variants of one language
        // share a column order.
        val locale = LazyFitUtil.defaultLocale()

        val code = locale.language

        mutableStateOf(
            // y-m-d
            when (code) {
                // Each triple gives the column slot for year, month and day, where 1 is the left
                // third, 2 the middle and 3 the right. Japanese, Chinese, Swedish and Korean get
                // year-month-day, English gets month-day-year, and all others get day-month-year.
                Locale.JAPAN.language,Locale.TAIWAN.language,
                Locale("sv").language,Locale.KOREAN.language
                    -> Triple(1, 2, 3)

                Locale.ENGLISH.language -> Triple(3, 1, 2)
                else -> Triple(3, 2, 1)
            }
        )
    }

    // The wheels are centred in the box, and the colour block behind them is one item height plus
    // 6 scaled units tall.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // 背景色块
        Image(
            painter = ColorPainter(Color.CFFF8EBEB),
            contentDescription = "",
            modifier = Modifier
                .height(
                    6.getW() + itemHeight
                )
                .clip(
                    RoundedCornerShape(12.getW())
                )
        )

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The two guidelines, each 33% from an edge, split the width into three columns, and
            // each wheel is linked to one column by its slot number.
            val (year, month, day) = createRefs()
            val startGuideLine = createGuidelineFromStart(0.33f)
            val endGuideLine = createGuidelineFromEnd(0.33f)

            // The year callback finds the picked string's index and adds startDate.year, then
            // reports the clamped date built from all three current selections.
            CommonWheelPicker(
                modifier = Modifier.constrainAs(year) {
                    when (twistOrder.value.first) {
                        1 -> {
                            start.linkTo(parent.start)
                            end.linkTo(startGuideLine)
                        }
                        2 -> {
                            start.linkTo(startGuideLine)
                            end.linkTo(endGuideLine)
                        }
                        else -> {
                            start.linkTo(endGuideLine)
                            end.linkTo(parent.end)
                        }
                    }
                },
                items = yearList.value,
                initialIndex = yearList.value.indexOf(selectedYear.intValue.toString()),
                visibleCount = 5,
                textStyle = TextStyle(
                    color = Color.CFF333333,
                    fontSize = 16.getFs(),
                    textAlign = TextAlign.Center
                ),
                itemHeight = itemHeight,
                onItemChanged = { item, _ ->
                    val index = yearList.value.indexOf(item)
                    selectedYear.intValue = startDate.year + index
                    onDateChanged(
                        getFixedDate(
                            selectedYear.intValue,
                            selectedMonth.intValue,
                            selectedDay.intValue,
                            startDate,
                            endDate
                        )
                    )
                }
            )

            // The month wheel starts at the held month minus one, and its callback stores index
            // plus one, capped at the list size.
            CommonWheelPicker(
                modifier = Modifier.constrainAs(month) {
                    when (twistOrder.value.second) {
                        1 -> {
                            start.linkTo(parent.start)
                            end.linkTo(startGuideLine)
                        }
                        2 -> {
                            start.linkTo(startGuideLine)
                            end.linkTo(endGuideLine)
                        }
                        else -> {
                            start.linkTo(endGuideLine)
                            end.linkTo(parent.end)
                        }
                    }
                },
                items = monthList.value,
                initialIndex = selectedMonth.intValue - 1,
                visibleCount = 5,
                textStyle = TextStyle(
                    color = Color.CFF333333,
                    fontSize = 16.getFs(),
                    textAlign = TextAlign.Center
                ),
                itemHeight = itemHeight,
                startLimit = monthStartLimitIndex.value,
                onItemChanged = { item, _ ->
                    val index = monthList.value.indexOf(item)
                    selectedMonth.intValue = (index + 1).coerceAtMost(monthList.value.size)
                    onDateChanged(
                        getFixedDate(
                            selectedYear.intValue,
                            selectedMonth.intValue,
                            selectedDay.intValue,
                            startDate,
                            endDate
                        )
                    )
                }
            )
            // The day wheel starts at the held day minus one, and its callback stores index plus
            // one before reporting the clamped date.
            CommonWheelPicker(
                modifier = Modifier.constrainAs(day) {
                    when (twistOrder.value.third) {
                        1 -> {
                            start.linkTo(parent.start)
                            end.linkTo(startGuideLine)
                        }
                        2 -> {
                            start.linkTo(startGuideLine)
                            end.linkTo(endGuideLine)
                        }
                        else -> {
                            start.linkTo(endGuideLine)
                            end.linkTo(parent.end)
                        }
                    }
                },
                items = dayList.value,
                initialIndex = selectedDay.intValue - 1,
                visibleCount = 5,
                textStyle = TextStyle(
                    color = Color.CFF333333,
                    fontSize = 16.getFs(),
                    textAlign = TextAlign.Center
                ),
                itemHeight = itemHeight,
                startLimit = dayStartLimitIndex.value,
                onItemChanged = { item, _ ->
                    val index = dayList.value.indexOf(item)
                    selectedDay.intValue = index + 1
                    onDateChanged(
                        getFixedDate(
                            selectedYear.intValue,
                            selectedMonth.intValue,
                            selectedDay.intValue,
                            startDate,
                            endDate
                        )
                    )
                }
            )
        }
    }
}


/**
 * First clamps the day to the month's length, so (2024, 2, 31) becomes 29 February 2024. It then
 * clamps the date to the range: with 12 May to 25 June 2024, (2024, 5, 3) returns 12 May and
 * (2024, 6, 30) returns 25 June. A month outside 1..12 makes LocalDate.of throw DateTimeException.
 */
internal fun getFixedDate(year: Int, month: Int, day: Int, startDate: LocalDate, endDate: LocalDate): LocalDate {
    val releasedDateTime = LocalDate.of(
        year, month, 1
    )

    val endDayInMonth = releasedDateTime.lengthOfMonth()
    val newDay = if (day > endDayInMonth) {
        endDayInMonth
    } else {
        day
    }
    val releasedDateTime2 = LocalDate.of(year, month, newDay)
    return if (releasedDateTime2.isAfter(endDate)) {
        endDate
    } else if (releasedDateTime2.isBefore(startDate)) {
        startDate
    } else {
        releasedDateTime2
    }
}

/**
 * Start and end fall in the same year, so the month wheel lists January to June with lower-limit
 * index 4. Because the selection starts in June, the day wheel lists 1 to 25 with no lower limit.
 */
@Preview
@Composable
private fun GlDatePickerPreview() {
    val modifier = Modifier.fillMaxWidth()
        .background(Color.White)
    GlDatePicker(
        modifier = modifier,
        startDate = LocalDate.of(2024, 5, 12),
        endDate = LocalDate.of(2024, 6, 25),
        originalSelectedDate = LocalDate.of(2024, 6, 25),
        onDateChanged = {}
    )
}
