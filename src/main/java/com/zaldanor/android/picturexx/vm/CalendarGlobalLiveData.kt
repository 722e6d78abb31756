/*
 * Holds one process-wide MutableLiveData carrying the selected Calendar, seeded with the current
 * moment on first access. It also offers helpers that check whether a calendar falls on today and
 * format it as text. The date property reads back the selected moment and falls back to now.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object CalendarGlobalLiveData {
    /**
     * Built lazily, so seeding happens on first read. It uses the LiveData value setter, which
     * must run on the main thread, so the first access has to come from there.
     */
    val calendarLiveData by lazy {
        MutableLiveData<Calendar>().apply {
            value = getTodayCalendar()
        }
    }

    fun getTodayCalendar(): Calendar {
        return Calendar.getInstance().apply {
            time = Date()
        }
    }

    /**
     * Compares only year, month and day of month with now, ignoring the time of day. A null
     * calendar gives false.
     */
    fun isToady(calendar: Calendar?): Boolean {
        if (calendar == null) return false
        val yearToady = getTodayCalendar().get(Calendar.YEAR)
        val monthToady = getTodayCalendar().get(Calendar.MONTH)
        val dayToady = getTodayCalendar().get(Calendar.DAY_OF_MONTH)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return yearToady == year && dayToady == day && monthToady == month
    }

    fun isToady(date: Date): Boolean {
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        return isToady(calendar)
    }

    /**
     * Uses the default locale and builds a new formatter on each call. For example, 5 March prints
     * as "5.Mar" in an English locale; formatHaveYear gives "March 5, 2024" for that day in 2024.
     */
    fun format(calendar: Calendar): String {
        val format = SimpleDateFormat("d.MMM")
        return format.format(calendar.time)
    }

    fun formatHaveYear(calendar: Calendar): String {
        val format = SimpleDateFormat("MMMM d, yyyy")
        return format.format(calendar.time)
    }

    /**
     * If the live data holds no value, this gives the current moment instead of throwing.
     */
    val date: Date
        get() = calendarLiveData.value?.time ?: Date()

}
