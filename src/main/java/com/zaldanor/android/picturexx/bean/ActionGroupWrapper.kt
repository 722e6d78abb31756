/*
 * Carries one action set as a parcelable value: plan type, display URLs, the action list, and its
 * resource and source kinds. Progress is not held in the parcel. Each getter asks
 * ExerciseHistoryManager for it by planType on every call.
 */
package com.zaldanor.android.picturexx.bean

import android.os.Parcel
import android.os.Parcelable
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionGroupWrapper(
    val planType: PlanType,
    val name: String,
    val coverUrl: String,
    val backgroundUrl: String,
    val actions: List<DataWrapper>,
    val resourceType: ActionSetType,
    val actionSetSourceType: ActionSetSourceType
) : Parcelable {

    /**
     * True only for the AUDIO resource type; any other ActionSetType counts as non-audio.
     */
    fun isAudio(): Boolean {
        return resourceType == ActionSetType.AUDIO
    }

    fun getExerciseProgress(): Int {
        return ExerciseHistoryManager.getExerciseProgress(planType)
    }


    /**
     * Each index getter fetches the plan's workout info anew, so reading cur and target takes two
     * separate lookups.
     */
    fun getCurExerciseIndex(): Int {
        return ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(planType).curExerciseIndex
    }


    fun getTargetExerciseIndex(): Int {
        return ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(planType).targetExerciseIndex
    }

}
