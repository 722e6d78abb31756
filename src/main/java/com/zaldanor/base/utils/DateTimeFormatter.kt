package com.zaldanor.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeFormatter {

    /** Day of the month, e.g. "7". */
    @JvmStatic
    fun getDay(date: Date): String {
        return SimpleDateFormat("d", Locale.getDefault()).format(date)
    }

    /** Name of the month in the app's language, e.g. "March". */
    @JvmStatic
    fun getMonth(date: Date): String {
        return SimpleDateFormat("MMMM", Locale.getDefault()).format(date)
    }
}
