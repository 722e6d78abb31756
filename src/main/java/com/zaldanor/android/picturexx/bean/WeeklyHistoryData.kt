/*
 * Holds one week of mood and exercise history in a SparseArray and answers queries over it. Date
 * lookups walk entries in key order; on any exception they log the stack trace only in debug mode
 * and return the not-found result.
 */
package com.zaldanor.android.picturexx.bean

import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.core.util.valueIterator
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import java.time.LocalDate

data class WeeklyHistoryData(
    val data: SparseArray<MoodExerciseHistoryData>
) {
    /**
     * Evaluated once, on first read, over every non-null exercise history, so later changes to the
     * array are not reflected; starting at 0.0 means an empty week gives 0.0.
     */
    val maxBurnedCal by lazy {
        var maxCal = 0.0
        data.valueIterator().forEach {
                it.exerciseHistories?.forEach { his ->
                    maxCal = maxCal.coerceAtLeast(his.burnedCal)
                }
        }
        maxCal
    }

    fun containsTargetDay(localDate: LocalDate): Boolean {
        return try {
            data.valueIterator().forEach {
                if (it.date.isEqual(localDate)) {
                    return@containsTargetDay true
                }
            }
            false
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            false
        }
    }

    /**
     * Returns the matching entry's SparseArray key, not its position, or -1 when no date matches.
     */
    fun targetDayIndex(localDate: LocalDate): Int {
        try {
            data.forEach { key, moodExerciseHistoryData ->
                if (moodExerciseHistoryData.date.isEqual(localDate)) {
                    return key
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        return -1
    }

    fun todayIndex(): Int {
        val targetDay = LocalDate.now()
        return targetDayIndex(targetDay)
    }
    // first day's date content - last day's date content
    val dateContent = "${data.get(0)?.dateContent ?: ""} - ${
        (data.get(data.size() - 1)?.dateContent ?: "")
    }"

}
