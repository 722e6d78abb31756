/*
 * Extension functions that turn LocalDate values into java.util.Date and format LocalDate or Date
 * values as strings for the locale returned by LazyFitUtil.defaultLocale(). Three of the
 * pattern-based formatters catch any exception, log its stack trace only in debug mode, and return
 * an empty string.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.utils.stability.LogUtils
import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun LocalDate.toDate(): Date {
    // The result is midnight at the start of this day in the device's default time zone.
    return Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.toDateTime(): Date {
    // Joins this date with the current wall-clock time, so two calls on the same date give
    // different instants.
    return Date.from(LocalDateTime.of(this, LocalTime.now())
        .atZone(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.weekDayName(): String {
    // The single-letter "E" pattern gives the short weekday text, such as "Mon" for an English
    // locale.
    val formatter = DateTimeFormatter.ofPattern("E", LazyFitUtil.defaultLocale())
    return format(formatter)
}

fun LocalDate.monthDayName(pattern: String): String {
    val fmt = runCatching {
        // ofPattern throws on a malformed pattern, and format throws when the pattern needs fields
        // a LocalDate lacks, such as hours; both are caught here.
        format(DateTimeFormatter.ofPattern(pattern, LazyFitUtil.defaultLocale()))
    }.onFailure {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(it))
        }
    }.getOrNull()
    return fmt ?: ""
}

fun LocalDate.yearMonth(separator: String): String {
    val formatter = DateFormatStyleHelper.getYyyyMmmFormatter(separator)
    // Unlike its sibling functions, this one does not catch exceptions from the helper or from
    // format, so they reach the caller.
    return format(formatter)
}

fun LocalDate.MMMDD(separator: String = " "): String {
    val fmt = runCatching {
        val formatter = DateFormatStyleHelper.getMMMDDFormatter(separator)
        format(formatter)
    }.onFailure {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(it))
        }
    }.getOrNull()
    return fmt ?: ""
}

fun LocalDate.MMMMDD(separator: String = " "): String {
    val fmt = runCatching {
        // Matches MMMDD except for the extra true argument passed to the shared helper.
        val formatter = DateFormatStyleHelper.getMMMDDFormatter(separator, true)
        format(formatter)
    }.onFailure {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(it))
        }
    }.getOrNull()
    return fmt ?: ""
}

// Month-first order for ja/en/ko/zh_TW, day-first otherwise
fun LocalDate.MMMDDSlash(): String {
    // Only the language is compared, and Locale.TAIWAN.language is "zh", so every Chinese locale
    // takes month-first. For example, March 5 becomes "3/5" in month-first order and "5/3"
    // otherwise.
    val lang = LazyFitUtil.defaultLocale().language
    return if (
        lang == Locale("ja").language
        || lang == Locale("en").language
        || lang == Locale("ko").language
        || lang == Locale.TAIWAN.language
    )
        "$monthValue/$dayOfMonth"
    else
        "$dayOfMonth/$monthValue"
}

fun LocalDate.yearDayName(isLong: Boolean = true): String {
    val style = if (isLong) {
        DateFormat.LONG
    } else {
        DateFormat.SHORT
    }
    // Each call builds a new DateFormat instance, so no formatter is shared between callers.
    val dateFormat = DateFormat.getDateInstance(style, LazyFitUtil.defaultLocale())
    // The date is first converted to midnight in the default zone, and DateFormat formats it in
    // that same zone, so the calendar day is kept.
    return dateFormat.format(this.toDate())
}

fun Date.yearDayName(isLong: Boolean = true): String {
    val style = if (isLong) {
        DateFormat.LONG
    } else {
        DateFormat.SHORT
    }
    val dateFormat = DateFormat.getDateInstance(style, LazyFitUtil.defaultLocale())
    return dateFormat.format(this)
}

fun Date.isSameDay(other: Date): Boolean {
    // Time of day is ignored; only the calendar days produced by toLocalDate are compared.
    return this.toLocalDate().isEqual(other.toLocalDate())
}
