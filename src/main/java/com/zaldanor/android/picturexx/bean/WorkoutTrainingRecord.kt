/*
 * Records one action's position, its trained and total time, and the time of all actions.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2

data class WorkoutTrainingRecord(
    val index: Int,
    val actionV2: ActionV2,
    var trainingTime: Long,
    var totalTime: Long,
    val allActionsTime: Long
)
