/*
 * Adds counter helpers to PersistData: numeric counters that grow by a step, and a daily counter
 * stored as one "millis:count" string whose count restarts once the stored time is no longer
 * today.
 */
package com.zaldanor.android.picturexx.utils

import android.text.format.DateUtils
import com.zaldanor.android.picturexx.util.PersistData

/**
 * For a missing key the first call stores def without adding step, so with def 0 three calls store
 * 0, 1, 2.
 */
fun PersistData.increase(key: String, def: Int, step: Int = 1) {
    if (contains(key)) {
        set(key, get(key, def).toInt() + step)
    } else {
        set(key, def)
    }
}

fun PersistData.increase(key: String, def: Long, step: Long = 1L) {
    if (contains(key)) {
        set(key, get(key, def).toLong() + step)
    } else {
        set(key, def)
    }
}

/**
 * record and increase today count
 * key time:count
 */
fun PersistData.setTodayCount(key: String) {
    // The default ":" splits into two empty parts, so the time falls back to now and the count
    // parses to 0, and the first call stores "now:1".
    val count = get(key, ":")
        .split(":")
    if (count.size == 2) {
        val time = count.getOrNull(0)?.toLongOrNull() ?: System.currentTimeMillis()
        //is today
        if (DateUtils.isToday(time)) {
            val todayCount = (count.getOrNull(1)?.toIntOrNull() ?: 0) + 1
            set(key, "$time:$todayCount")
        } else {
            set(key, "${System.currentTimeMillis()}:1")
        }
    } else {
        set(key, "${System.currentTimeMillis()}:1")
    }
}

fun PersistData.getTodayCount(key: String): Int {
    val today = System.currentTimeMillis()
    val count = get(key, ":")
        .split(":")
    // A missing or unparseable time counts as today, so an unset key yields 0.
    val time = count.getOrNull(0)?.toLongOrNull() ?: today
    //is today
    return if (DateUtils.isToday(time)) {
        count.getOrNull(1)?.toIntOrNull() ?: 0
    } else {
        0
    }
}
