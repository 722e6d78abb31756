/*
 * Converts a whole WorkoutPlan into the grouped wrappers used by list and home views. Each day
 * goes through the WorkoutPlanDay conversions, with its list index as the day number. The group's
 * set type comes from the first day and defaults to VIDEO for a plan with no days.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

fun WorkoutPlan.toActionGroupWrapper(): ActionGroupWrapper {

    // The header image string fills two parameters. Days keep their list order, so the first day
    // is day 0.
    return ActionGroupWrapper(
        this.planType,
        this.planType.getWorkoutHeaderTitle(),
        this.planType.getWorkoutHeaderImage().toString(),
        this.planType.getWorkoutHeaderImage().toString(),
        this.workoutPlanDays.mapIndexed { index, workoutPlanDay ->
            workoutPlanDay.toDataWrapper(index, this.planType)
        }.toMutableList(),
        this.workoutPlanDays.firstOrNull()?.type ?: ActionSetType.VIDEO,
        ActionSetSourceType.PLAN
    )
}

fun WorkoutPlan.toSimpleHomeActionGroup() : SimpleHomeActionGroup {

    // Uses PlanManager's selected plan type, not this plan's own planType, for the header and for
    // every day's fallback covers.
    val workoutPlanType = PlanManager.selectedPlanType
    return SimpleHomeActionGroup(
        workoutPlanType,
        workoutPlanType.getWorkoutHeaderTitle(),
        this.workoutPlanDays.mapIndexed { index, workoutPlanDay ->
            workoutPlanDay.toActionDataWrapper(index, ActionCreateFrom.FROM_NORMAL, workoutPlanType).toSimpleActionData()
        },
        this.workoutPlanDays.firstOrNull()?.type ?: ActionSetType.VIDEO,
        ActionSetSourceType.PLAN
    )
}


fun WorkoutPlan.getAllIdList() : MutableList<MutableList<Long>> {
    // Gives one id list per day, in day order, so the outer index matches the day index used
    // above.
    return this.workoutPlanDays.map {
        it.getIdList()
    }.toMutableList()
}
