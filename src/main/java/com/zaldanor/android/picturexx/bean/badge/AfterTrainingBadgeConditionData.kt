/*
 * Condition input used after a training session, bundling the session's workout category, which
 * may be null, with its progress, calorie, day and time totals.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey

class AfterTrainingBadgeConditionData(
    val workoutCategoryKey: WorkoutCategoryKey?,
    val progress: Float,
    val totalCalories: Float,
    val exerciseDays: Int,
    val trainingTime: Float
) : BadgeConditionData
