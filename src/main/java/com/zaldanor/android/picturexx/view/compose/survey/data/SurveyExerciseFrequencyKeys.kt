/*
 * Four exercise frequency answers ordered from most to least often, each Parcelable and labelled
 * by a readable eventKey phrase.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyExerciseFrequencyKeys: SurveyKeys, Parcelable {
    ALMOST_EVERY_DAY, //几乎每天
    WORKOUTS_3_TO_4_A_WEEK, // 3~4 次/周
    WORKOUTS_1_TO_2_A_WEEK,// 1~2 次/周
    RARELY,// 很少
    ;

    /**
     * Labels put the count first, so WORKOUTS_3_TO_4_A_WEEK reports 3-4 workouts a week.
     */
    override val eventKey: String
        get() = when (this) {
            ALMOST_EVERY_DAY -> "Almost every day"
            WORKOUTS_3_TO_4_A_WEEK -> "3-4 workouts a week"
            WORKOUTS_1_TO_2_A_WEEK -> "1-2 workouts a week"
            RARELY -> "Rarely"
        }
}
