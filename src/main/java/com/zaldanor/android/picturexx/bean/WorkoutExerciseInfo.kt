/*
 * Holds a plan's progress and derives the next exercise index and a whole-number percent.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlin.math.max
import kotlin.math.min

data class WorkoutExerciseInfo(
    val completeWholePlanCount: Int,
    val curExerciseIndex: Int,
    val workoutPlanCount: Int,
    val planType: PlanType,
    val hasCompleteInCurPlanSettingsId: Boolean
) {
    /**
     * The index is clamped to 0..count-1: 2 of 5 gives 3, 4 stays 4, and a count of 0 gives -1.
     */
    val targetExerciseIndex get() = min(max(0, curExerciseIndex + 1), workoutPlanCount - 1)
    /**
     * The result is truncated, so index 1 of 3 gives 66.
     */
    val progress get() = if (workoutPlanCount <= 0) 0 else  (max(0, curExerciseIndex + 1) * 100.0f / workoutPlanCount).toInt()
}
