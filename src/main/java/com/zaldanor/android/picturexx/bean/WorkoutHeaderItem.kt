/*
 * Holds a plan header's type, title, image and plan; progress can change in place.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

data class WorkoutHeaderItem(
    val planType: PlanType,
    val title: String,
    val imageRes: Int,
    val workoutPlan: WorkoutPlan,
    var progress: Int
)
