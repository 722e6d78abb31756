/*
 * Shared extension helpers for formatting numbers, clamping substrings, converting dates, posting
 * analytics events and reading resources. The number helpers cover ordinals, minutes, mm:ss times,
 * feet and inches, and rounding to a step. The AppContext.getString extensions and the rounding
 * helpers catch exceptions, log the stack trace only in debug mode, and return a fallback value.
 * Each event helper builds a LogEventRequest from the event name, with an optional "_open" or
 * "_close" suffix, and posts it.
 */
package com.zaldanor.android.picturexx.ext

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.media3.common.MediaItem
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.picturexx.bean.PlanStage
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.utils.stability.LogUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

fun String.toWorkoutCategoryKey(): WorkoutCategoryKey? {
    return WorkoutCategoryKey.fromKeyOrNull(this)
}

fun Int.toStage(): PlanStage {
    val day = this
    // Day counts map to stages: 0–3 is STAGE_1, 4–10 is STAGE_2, 11–18 is STAGE_3 and 19–99 is
    // STAGE_4. Negative values and anything above 99 fall back to STAGE_1, so 120 gives STAGE_1.
    return when (day) {
        in 0..3 -> PlanStage.STAGE_1
        in 4..10 -> PlanStage.STAGE_2
        in 11..18 -> PlanStage.STAGE_3
        in 19..99 -> PlanStage.STAGE_4
        else -> PlanStage.STAGE_1
    }
}

fun Int.toOrdinalString(): String {
    return when {
        // The 11–13 test runs first so that teens take "th": 112 gives "112th", while 102 gives
        // "102nd".
        this % 100 in 11..13 -> "${this}th"
        this % 10 == 1 -> "${this}st"
        this % 10 == 2 -> "${this}nd"
        this % 10 == 3 -> "${this}rd"
        else -> "${this}th"
    }
}

fun Int.getOrdinal(): String {
    return when (this) {
        1 -> AppContext.getString(R.string.lft_ordinal_first)
        2 -> AppContext.getString(R.string.lft_ordinal_second)
        3 -> AppContext.getString(R.string.lft_ordinal_third)
        else -> AppContext.getString(R.string.lft_ordinal_default, this)
    }
}

fun String.toIntOrZero(): Int {
    return this.toIntOrNull() ?: 0
}

fun Int.getMinutes(): Int {
    // Converts seconds to minutes, rounding up: 61 gives 2, 60 gives 1 and 0 gives 0.
    val minute = ceil(this.div(60f)).toInt()
    return minute
}

fun Int.toMinuteString(): String {
    // Values of 1 and below, including 0, use the singular unit.
    return if (this > 1) {
        "$this " + AppContext.getString(R.string.lft_mins)
    } else {
        "$this " + AppContext.getString(R.string.lft_min)
    }
}

fun Int.minuteUnit(): String {
    return if (this > 1) {
        AppContext.getString(R.string.lft_mins)
    } else {
        AppContext.getString(R.string.lft_min)
    }
}

fun Int.formatMinSecTime(): String {
    // The minutes field is not capped, so 3725 gives "62:05". Locale.ENGLISH keeps the digits
    // ASCII whatever the device locale is.
    return String.format(Locale.ENGLISH, "%02d:%02d", this / 60, this % 60)
}

fun Float.toFeetAndInch(): Pair<Int, Int> {
    // The receiver is a total in inches, and its fraction is truncated: 70.9 gives 5 feet 10
    // inches.
    val totalInches = this.toInt()
    val feet = totalInches / 12
    val inches = totalInches % 12
    return Pair(feet, inches)
}

fun Float.toFeetAndInchString(): String {
    val (feet, inches) = this.toFeetAndInch()
    return "$feet'$inches''"
}

fun Float.roundToFixedScale(targetScale: Float): Float {
    return try {
        val originalDecimal = BigDecimal(this.toString())
        val wheelValueDecimal = BigDecimal(targetScale.toString())

        val scale = wheelValueDecimal.scale()
        // Rounds to the nearest multiple of targetScale in four steps: divide, round the quotient
        // to an integer HALF_UP, multiply back, then apply the step's decimal places. The quotient
        // keeps the receiver's scale, so 1.0 with step 0.3 gives 3.3, then 3, then 0.9. As a
        // second case, 72.37 with step 0.5 gives 144.74, then 145, then 72.5.
        val roundedDecimal = originalDecimal
            .divide(wheelValueDecimal, RoundingMode.HALF_UP)
            .setScale(0, RoundingMode.HALF_UP)
            .multiply(wheelValueDecimal)
            .setScale(scale, RoundingMode.HALF_UP)

        roundedDecimal.toFloat()
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        // A zero step makes divide throw. NaN or infinity makes the BigDecimal constructor throw.
        // In both cases the unrounded receiver is returned.
        this
    }
}

fun Double.roundToFixedScale(targetScale: Float): Float {
    return try {
        val originalDecimal = BigDecimal(this.toString())
        val wheelValueDecimal = BigDecimal(targetScale.toString())

        val scale = wheelValueDecimal.scale()
        val roundedDecimal = originalDecimal
            .divide(wheelValueDecimal, RoundingMode.HALF_UP)
            .setScale(0, RoundingMode.HALF_UP)
            .multiply(wheelValueDecimal)
            .setScale(scale, RoundingMode.HALF_UP)

        roundedDecimal.toFloat()
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        this.toFloat()
    }
}

fun Uri.toMediaItem() = MediaItem.fromUri(this)

fun <T1 : Any, T2 : Any, R> isNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    // The block runs only when both arguments are non-null and receives them as non-null types.
    // Otherwise the result is null, the same as a block that itself returns null.
    return if (p1 != null && p2 != null) {
        block.invoke(p1, p2)
    } else {
        null
    }
}

fun <T1 : Any, T2 : Any, T3 : Any, R> isNotNull(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? {
    return if (p1 != null && p2 != null && p3 != null) {
        block.invoke(p1, p2, p3)
    } else {
        null
    }
}

fun LocalDate.isToday(): Boolean {
    return this == LocalDate.now()
}

/**
 * Uses the device's current default zone, so the same Date can give different days in different
 * zones.
 */
fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun String.send(bundle: Bundle? = null) {
    val request = LogEventRequest(this, bundle)
    request.post()
}

fun String.sendOpen(bundle: Bundle? = null) {
    // The suffix is appended to the event name, so "plan" posts "plan_open".
    LogEventRequest(this + "_open", bundle).post()
}

fun String.sendClose(bundle: Bundle? = null) {
    LogEventRequest(this + "_close", bundle).post()
}

/** The same event as event.send(bundle), in the call form of the decompiled callers. */
@JvmName("sendEvent")
fun send(event: String, bundle: Bundle? = null) = event.send(bundle)

@JvmName("sendOpenEvent")
fun sendOpen(event: String, bundle: Bundle? = null) = event.sendOpen(bundle)

@JvmName("sendCloseEvent")
fun sendClose(event: String, bundle: Bundle? = null) = event.sendClose(bundle)

/** AppContext.getString(resId, formatArgs), in the call form of the decompiled callers. */
@JvmName("getStringOf")
fun getString(appContext: AppContext, resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) appContext.getString(resId) else appContext.getString(resId, *formatArgs)

fun AppContext.getString(resId: Int): String {
    return try {
        // Any failure in the lookup, such as an unknown resource id, yields an empty string
        // instead of an exception.
        peekContext().getString(resId)
    } catch (e: Exception) {
        if (isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        ""
    }.orEmpty()
}

fun AppContext.getString(resId: Int, vararg formatArgs: Any?): String {
    return try {
        // Formatting errors, such as arguments that do not match the format, are caught here too.
        peekContext().getString(resId, *formatArgs)
    } catch (e: Exception) {
        if (isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        ""
    }.orEmpty()
}

val AppContext.isProd: Boolean
    get() = getConfig("ENV") == "prod"

val AppContext.isStage: Boolean
    get() = getConfig("ENV") == "stage"

fun String.processArabicText(): String {
    if (!LazyFitUtil.isArabic()) {
        return this
    }
    val pattern = Regex("\\d+(\\.\\d+)?")
    val matches = pattern.findAll(this)
    if (!matches.any()) {
        return this.reversed()
    }
    var tempString = this
    // Each number is reversed in place, and then the whole string is reversed, so the digits read
    // forward again. For example, "ab 12.5" becomes "ab 5.21" and then "12.5 ba". Replacements
    // keep the same length, so the match ranges stay valid.
    for (match in matches) {
        tempString = tempString.replaceRange(match.range, match.value.reversed())
    }
    return tempString.reversed()
}

/**
 * 提供类似于 Kotlin 官方 String.substring 的逻辑
 */
fun String.safeSubString(start: Int, end: Int): String {
    // Swapped bounds are reordered, then clamped to 0..length. So "hello".safeSubString(4, -2)
    // gives "hell", and (2, 50) gives "llo".
    val (leftIndex, rightIndex) = if (start <= end) {
        start to end
    } else {
        end to start
    }
    val minIndex = leftIndex.coerceAtLeast(0).coerceAtMost(this.length)
    val maxIndex = rightIndex.coerceAtMost(this.length).coerceAtLeast(minIndex)
    return substring(minIndex, maxIndex)
}

fun Context.getPictureFile(fileName: String): File? {
    return try {
        // This directory is app-specific and is null when external storage is unavailable. Only
        // the directory may be created here, and the returned File is a path that need not exist
        // yet.
        val directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Environment.DIRECTORY_PICTURES: Standard directory in which to place pictures that are available to the user.
        if (directory == null) {
            return null
        }
        if (!directory.exists()) {
            directory.mkdir()
        }
        File(directory, fileName)
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        return null
    }
}

fun Resources.isPad(): Boolean {
    return runCatching {
        (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }.getOrDefault(false)
}

fun Float.hasDecimal(): Boolean {
    // Compares the value with its integer truncation: 2.5 gives true and 3.0 gives false.
    return this - this.toInt() != 0f
}
