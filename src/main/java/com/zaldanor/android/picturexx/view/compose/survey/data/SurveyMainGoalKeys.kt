/*
 * Pairs each main-goal answer with an eventKey string and the API Goal it stands for, and maps a
 * Goal back to its answer; Parcelize lets a constant be written to a Parcel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyMainGoalKeys(override val eventKey: String, val goal: Goal) : SurveyKeys, Parcelable {
    LOSE_WEIGHT("Lose weight", Goal.LOSE_WEIGHT_FOR_GOOD),
    BUILD_MUSCLE("Build Muscle", Goal.GAIN_WEIGHT),
    KEEP_FIT("Keep fit", Goal.STAY_IN_SHAPE),
    IMPROVE_FLEXIBILITY("Improve flexibility", Goal.IMPROVE_FLEXIBILITY);

    companion object {
        /**
         * This inverts the goal field, so fromGoal(LOSE_WEIGHT.goal) returns LOSE_WEIGHT. The when
         * has no else branch, so any new Goal value needs its own branch here.
         */
        fun fromGoal(goal: Goal): SurveyMainGoalKeys {
            return when (goal) {
                Goal.GAIN_WEIGHT -> BUILD_MUSCLE
                Goal.LOSE_WEIGHT_FOR_GOOD -> LOSE_WEIGHT
                Goal.STAY_IN_SHAPE -> KEEP_FIT
                Goal.IMPROVE_FLEXIBILITY -> IMPROVE_FLEXIBILITY
            }
        }
    }
}
