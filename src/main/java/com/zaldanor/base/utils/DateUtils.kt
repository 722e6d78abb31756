package com.zaldanor.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /** The time of day on the 12-hour clock, e.g. "08:05 PM". */
    @JvmStatic
    fun format12Time(date: Date): String {
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
    }

    /** Hour of the day, 0 to 23, in the device's time zone. */
    @JvmStatic
    fun getHourFromDate(date: Date): Int {
        return Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)
    }

    @JvmStatic
    fun getMinuteFromDate(date: Date): Int {
        return Calendar.getInstance().apply { time = date }.get(Calendar.MINUTE)
    }

    /**
     * Calendar days from date1 to date2 in the device's time zone, whatever the times of day: 1 from
     * 23:00 to 01:00 the next day, negative when date2 is the earlier day.
     */
    @JvmStatic
    fun differentDays(date1: Date, date2: Date): Int {
        val start = startOfDay(date1)
        val end = startOfDay(date2)
        var days = 0
        val cal = Calendar.getInstance().apply { timeInMillis = minOf(start, end) }
        val last = maxOf(start, end)
        while (cal.timeInMillis < last) {
            cal.add(Calendar.DAY_OF_YEAR, 1)
            days++
        }
        return if (start <= end) days else -days
    }

    private fun startOfDay(date: Date): Long {
        return Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
