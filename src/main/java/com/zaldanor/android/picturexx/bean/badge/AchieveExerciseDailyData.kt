/*
 * Holds one day's exercise totals, calories and duration, for a given day number and timestamp.
 */
package com.zaldanor.android.picturexx.bean.badge

import java.util.Date

data class AchieveExerciseDailyData(
    val day: Int,
    val dateTime: Date,
    val kcal: Double,
    val duration: Double
)
