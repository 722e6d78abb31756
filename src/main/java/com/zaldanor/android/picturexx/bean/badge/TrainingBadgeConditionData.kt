/*
 * Wraps the exercise entries that badge checkers search by index or value.
 */
package com.zaldanor.android.picturexx.bean.badge

class TrainingBadgeConditionData(
    val achieveExerciseData: AchieveExerciseData
) : BadgeConditionData
