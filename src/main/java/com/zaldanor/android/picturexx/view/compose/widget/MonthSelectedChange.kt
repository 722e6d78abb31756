/*
 * Handles a month chosen by its label: the label becomes a month number, getFixedDate receives the
 * year, month and day, and its date is written back to all three states and passed to
 * onDateChanged.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

class MonthSelectedChange(
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val onDateChanged: (LocalDate) -> Unit,
    private val monthList: MutableState<List<String>>,
    private val curSelectedMonth: MutableIntState,
    private val curSelectedYear: MutableIntState,
    private val curSelectedDay: MutableIntState,
) : (String, Boolean) -> Unit {
    override fun invoke(newMonth: String, p2: Boolean) {
        // The month number is the label's index in monthList plus one, so index 0 gives month 1; a
        // label not in the list leaves the month unchanged.
        monthList.value.indexOf(newMonth).takeIf { it > -1 }?.let {
            curSelectedMonth.intValue = it + 1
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
