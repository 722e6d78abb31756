/*
 * Handles a year chosen as text: the parsed year replaces the current one, getFixedDate receives
 * the year, month and day, and its date is written back to all three states and passed to
 * onDateChanged.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.runtime.MutableIntState
import java.time.LocalDate

class YearSelectedChange(
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val onDateChanged: (LocalDate) -> Unit,
    private val curSelectedYear: MutableIntState,
    private val curSelectedMonth: MutableIntState,
    private val curSelectedDay: MutableIntState,
) : (String, Boolean) -> Unit {
    override fun invoke(newYear: String, p2: Boolean) {
        // Text that is not an integer keeps the previous year.
        newYear.toIntOrNull()?.let {
            curSelectedYear.intValue = it
        }
        val date = getFixedDate(
            curSelectedYear.intValue,
            curSelectedMonth.intValue,
            curSelectedDay.intValue,
            startDate,
            endDate
        )
        curSelectedYear.intValue = date.year
        curSelectedMonth.intValue = date.monthValue
        curSelectedDay.intValue = date.dayOfMonth
        onDateChanged(date)
    }
}
