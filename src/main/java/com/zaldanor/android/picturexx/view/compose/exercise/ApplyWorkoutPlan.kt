/*
 * Pushes a fetched workout plan into Compose state as a SimpleHomeActionGroup.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.toSimpleHomeActionGroup
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

suspend fun applyWorkoutPlan(plan: WorkoutPlan?, state: MutableState<SimpleHomeActionGroup>) {
    plan?.let {
        // Null plans, and plans whose type fails the isSame check against the currently selected
        // type, are dropped, so the previous state value stays.
        if (it.planType.isSame(PlanManager.selectedPlanType)) {
            state.value = it.toSimpleHomeActionGroup()
        }
    }
}
