/*
 * Records one timestamp for each day the user logs in and reports how many login days there are
 * and when the n-th one happened. The list is read from PersistData once, when the object is first
 * used, and each change is written back as a comma-separated string of milliseconds.
 */
package com.zaldanor.android.picturexx.manager

import android.text.format.DateUtils
import com.zaldanor.android.picturexx.util.PersistData
import java.util.Date

/**
 * Manager class for handling login information.
 */
object LoginManager {
    private val keyUserLoginDates = "keyUserLogin"
    /**
     * Entries that do not parse as Long are dropped, so an empty stored value gives an empty list.
     */
    private val loginInfo = PersistData.get(keyUserLoginDates, "").split(",")
        .mapNotNull { it.toLongOrNull() }.toMutableList()

    fun addLoginDay() {
        if (hasTodayLoggedIn()) {
            return
        }
        loginInfo.add(System.currentTimeMillis())
        PersistData.set(keyUserLoginDates, loginInfo.joinToString(","))
    }

    fun getLoginDays(): Int {
        return loginInfo.size
    }

    fun hasTodayLoggedIn(): Boolean {
        return loginInfo.any { DateUtils.isToday(it) }
    }

    /**
     * 获取 第 count 次 登录时间
     */
    fun getLoginTime(count: Int): Long? {
        // count is 1-based; 0, negative values or counts above the number of stored days give
        // null.
        return loginInfo.getOrNull(count - 1)
    }

    /**
     *  获取 第 count 次 登录时间是否达到
     */
    fun getLoginAchieveDate(count: Int): Pair<Boolean, Date> {
        val loginTime = getLoginTime(count)
        return if (loginTime != null) {
            true to Date(loginTime)
        } else {
            // Date(0) is the epoch and is returned only together with false.
            false to Date(0)
        }
    }

    fun clear() {
        loginInfo.clear()
        PersistData.remove(keyUserLoginDates)
    }
}
