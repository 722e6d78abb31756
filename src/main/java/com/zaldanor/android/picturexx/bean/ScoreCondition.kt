/*
 * Holds one scoring rule as a ScoreConditionType code, a day count and a value list.
 */
package com.zaldanor.android.picturexx.bean

data class ScoreCondition(
    val type: Int,
    val value: List<Int>,
    val day: Int
) {
    fun isRefuseCondition(): Boolean {
        return type == ScoreConditionType.CONDITION_NO_FEEDBACK_BAD.type
                || type == ScoreConditionType.CONDITION_NO_VIDEO_PLAY_FAILED.type
                || type == ScoreConditionType.CONDITION_NO_BAD_MOOD.type
                || type == ScoreConditionType.CONDITION_DEVICE_MEMORY.type
                || type == ScoreConditionType.CONDITION_TRIAL_FINISH_INTERVAL.type
    }

    fun toConfigContent(): String {
        // E.g. type 3, day 7, values [1, 2] gives "3:7:1,2"; an empty list leaves a trailing
        // colon.
        return "$type:$day:${value.joinToString(",")}"
    }
}
