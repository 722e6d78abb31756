/*
 * Reads and writes home-plan state kept in PersistData: the highest completed plan day with its
 * completion time, the user's focus areas, and a shuffled order of 28 action icons that is created
 * once and then reused. The completion day and time share one "day:millis" string. Both getters
 * parse that one value, and setPlanComplete rewrites both parts together. The two drawable lists
 * hold the small and big icon for each of the 28 days.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea

object HomePlanUtils {
    /**
     * Indices 0 to 2 each get their own title; every other value, including negatives and anything
     * from 3 up, falls through to the fourth title.
     */
    fun getWeekDesc(weekIndex: Int): String {
        return when (weekIndex) {
            0 -> ResUtils.getString(R.string.home_plan_week_title_0)
            1 -> ResUtils.getString(R.string.home_plan_week_title_1)
            2 -> ResUtils.getString(R.string.home_plan_week_title_2)
            else -> ResUtils.getString(R.string.home_plan_week_title_3)
        }
    }

    /**
     * Takes the part before the colon of the stored "day:millis" string; a missing key reads as
     * "0:0", and an unparseable part gives 0.
     */
    fun getPlanCompleteDay(): Int {
        val value = PersistData.get("home_plan_complete_info", "0:0")
        return value.split(":").getOrNull(0)?.toIntOrNull() ?: 0
    }

    /**
     * Reads the same string as getPlanCompleteDay but takes the part after the colon as epoch
     * millis, defaulting to 0.
     */
    fun getPlanCompleteTime(): Long {
        val value = PersistData.get("home_plan_complete_info", "0:0")
        return value.split(":").getOrNull(1)?.toLongOrNull() ?: 0L
    }

    /**
     * Only moves forward: with day 5 stored, setPlanComplete(3) changes nothing, while
     * setPlanComplete(6) stores "6:<now>" and replaces the time too.
     */
    fun setPlanComplete(day: Int) {
        if (day > getPlanCompleteDay()) {
            PersistData.set("home_plan_complete_info", "$day:${System.currentTimeMillis()}")
        }
    }
    fun getFocusedArea(): List<FocusedArea>{
        val focusedAreaList = mutableListOf<FocusedArea>()
        // Stored as comma-separated integers such as "2, 5"; an empty value gives an empty list.
        val focusedAreaStr: String = PersistData.get("user_profile_focus_area", "")
        if (focusedAreaStr.isNotEmpty()) {
            focusedAreaList.addAll(focusedAreaStr.trim().split(",").mapNotNull { value ->
                try {
                    // A non-numeric entry is passed as -1; any exception from fromValue is caught,
                    // logged only in debug mode, and the entry is dropped by mapNotNull.
                    FocusedArea.fromValue(value.trim().toIntOrNull() ?: -1)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(android.util.Log.getStackTraceString(e))
                    }
                    null
                }
            })
        }
        return focusedAreaList
    }

    /**
     * Small icons for days 1 to 28 in order, so position 0 is day 1; the list is mutable and
     * shared by every caller.
     */
    val actionIcons = mutableListOf<Int>(
        R.drawable.icon_plan_action_pic_day_1,
        R.drawable.icon_plan_action_pic_day_2,
        R.drawable.icon_plan_action_pic_day_3,
        R.drawable.icon_plan_action_pic_day_4,
        R.drawable.icon_plan_action_pic_day_5,
        R.drawable.icon_plan_action_pic_day_6,
        R.drawable.icon_plan_action_pic_day_7,
        R.drawable.icon_plan_action_pic_day_8,
        R.drawable.icon_plan_action_pic_day_9,
        R.drawable.icon_plan_action_pic_day_10,
        R.drawable.icon_plan_action_pic_day_11,
        R.drawable.icon_plan_action_pic_day_12,
        R.drawable.icon_plan_action_pic_day_13,
        R.drawable.icon_plan_action_pic_day_14,
        R.drawable.icon_plan_action_pic_day_15,
        R.drawable.icon_plan_action_pic_day_16,
        R.drawable.icon_plan_action_pic_day_17,
        R.drawable.icon_plan_action_pic_day_18,
        R.drawable.icon_plan_action_pic_day_19,
        R.drawable.icon_plan_action_pic_day_20,
        R.drawable.icon_plan_action_pic_day_21,
        R.drawable.icon_plan_action_pic_day_22,
        R.drawable.icon_plan_action_pic_day_23,
        R.drawable.icon_plan_action_pic_day_24,
        R.drawable.icon_plan_action_pic_day_25,
        R.drawable.icon_plan_action_pic_day_26,
        R.drawable.icon_plan_action_pic_day_27,
        R.drawable.icon_plan_action_pic_day_28

    )

    // 28种大动作icon
    val actionBigIcons = mutableListOf<Int>(
        R.drawable.icon_plan_action_big_pic_day_1,
        R.drawable.icon_plan_action_big_pic_day_2,
        R.drawable.icon_plan_action_big_pic_day_3,
        R.drawable.icon_plan_action_big_pic_day_4,
        R.drawable.icon_plan_action_big_pic_day_5,
        R.drawable.icon_plan_action_big_pic_day_6,
        R.drawable.icon_plan_action_big_pic_day_7,
        R.drawable.icon_plan_action_big_pic_day_8,
        R.drawable.icon_plan_action_big_pic_day_9,
        R.drawable.icon_plan_action_big_pic_day_10,
        R.drawable.icon_plan_action_big_pic_day_11,
        R.drawable.icon_plan_action_big_pic_day_12,
        R.drawable.icon_plan_action_big_pic_day_13,
        R.drawable.icon_plan_action_big_pic_day_14,
        R.drawable.icon_plan_action_big_pic_day_15,
        R.drawable.icon_plan_action_big_pic_day_16,
        R.drawable.icon_plan_action_big_pic_day_17,
        R.drawable.icon_plan_action_big_pic_day_18,
        R.drawable.icon_plan_action_big_pic_day_19,
        R.drawable.icon_plan_action_big_pic_day_20,
        R.drawable.icon_plan_action_big_pic_day_21,
        R.drawable.icon_plan_action_big_pic_day_22,
        R.drawable.icon_plan_action_big_pic_day_23,
        R.drawable.icon_plan_action_big_pic_day_24,
        R.drawable.icon_plan_action_big_pic_day_25,
        R.drawable.icon_plan_action_big_pic_day_26,
        R.drawable.icon_plan_action_big_pic_day_27,
        R.drawable.icon_plan_action_big_pic_day_28
    )

    /**
     * Returns 1 to 28 in a random order that stays fixed once stored: the first call shuffles and
     * persists it, and later calls parse the stored string.
     */
    fun getActionOrder(): List<Int> {
        val orderStr: String = PersistData.get("home_plan_action_icon_order", "")
        val orderList = mutableListOf<Int>()
        if (orderStr.isEmpty()) {
            orderList.addAll((1..28).toList())
            orderList.shuffle()
            // joinToString uses its default ", " separator, so the stored text contains spaces
            // that the parse branch removes with trim.
            PersistData.set("home_plan_action_icon_order", orderList.joinToString { it.toString() })
        } else {
            // Entries that are not integers are skipped, so a damaged string can yield fewer than
            // 28 numbers.
            orderList.addAll(orderStr.trim().split(",").mapNotNull {
                it.trim().toIntOrNull()
            })
        }
        return orderList
    }
}
