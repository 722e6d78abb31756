/*
 * Truncates epoch-millisecond timestamps to the start of their hour or day in the default time
 * zone. It does this by rebuilding a Calendar from the calendar fields. Day comparisons and today
 * use those truncated values.
 */
package com.zaldanor.android.picturexx.util

import java.util.Calendar
import java.util.Date

object StepUtils {
    val today: Long
        get() = getDateByDay(System.currentTimeMillis())

    fun getDayHour(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val c = Calendar.getInstance()
        c.set(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0
        )
        // set(...) keeps the milliseconds from getInstance's current time, so they are zeroed
        // here; otherwise results could differ by up to 999 ms between calls.
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    fun getDateByDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val c = Calendar.getInstance()
        c.set(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0
        )
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /**
     * Compares midnights, so 23:59 and 00:01 on the next day give false.
     */
    fun isSameDay(d1: Long, d2: Long): Boolean {
        return getDateByDay(d1) == getDateByDay(d2)
    }


    fun getHourOfDay(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    // Milliseconds in a day minus one: offset of the last millisecond of a day
    val DAY = 24 * 60 * 60 * 1000 - 1
}
