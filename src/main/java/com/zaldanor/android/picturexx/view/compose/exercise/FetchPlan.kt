/*
 * Fetches the workout plan for whatever plan type PlanManager has selected at call time.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

suspend fun fetchPlan(): WorkoutPlan? {
    return PlanManager.fetchPlan(PlanManager.selectedPlanType)
}
