/*
 * Holds one activity record's totals and time span, and derives display values from them.
 */
package com.zaldanor.android.picturexx.bean

import java.math.RoundingMode
import java.text.DecimalFormat

class StepsInfoData {
    // 持续时长
    var activeTime = 0L

    // 卡路里
    var calories = 0f

    // 步数
    var stepsCount = 0

    // 距离
    var distance = 0f

    // 开始时间
    var startTime = 0L

    // 结束时间
    var endTime = 0L

    val activeHour: Int
        get() = (activeTime / 1000 / 60 / 60).toInt()

    /**
     * Gives the minutes left over after whole hours. For example, 5,400,000 gives 5400 seconds,
     * which is 90 minutes minus 60, so 30.
     */
    val activeMinutes: Int
        get() {
            val leftTime = activeTime / 1000
            return ((leftTime / 60) - (leftTime / 60 / 60) * 60).toInt()
        }

    /**
     * Rounds half up to at most two decimals and drops trailing zeros.
     */
    val formatCalories: String
        get() {
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.HALF_UP
            return df.format(calories)
        }

    // 距离
    val distanceKm: String?
        get() {
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.HALF_UP
            // Divides by 1000 before formatting, so 1234.5 gives "1.23".
            return df.format(distance / 1000).toString()
        }
}
