/*
 * Lists the meal-preparation time answers: each constant holds a display value and a separate
 * eventKey, and fromValue turns a display string back into its constant.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import android.os.Parcelable

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys

import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyMealPreparationKeys(val value: String) : SurveyKeys, Parcelable {
    LESS_THAN_30_MINUTES("Less than 30 minutes"),
    MORE_THAN_30_MINUTES_TO_1_HOUR("30 minutes to 1 hour"),
    MORE_THAN_1_HOUR_TO_2_HOURS("1 hour to 2 hours"),
    MORE_THAN_2_HOURS("More than 2 hours");

    /**
     * The when covers all four constants, so a new constant without its own branch will not
     * compile.
     */
    override val eventKey: String get() {
        return when (this) {
            LESS_THAN_30_MINUTES -> "less_30_minutes"
            MORE_THAN_30_MINUTES_TO_1_HOUR -> "30m_to_1h"
            MORE_THAN_1_HOUR_TO_2_HOURS -> "1h_to_2h"
            MORE_THAN_2_HOURS -> "morethan_2hours"
        }
    }

    companion object {
        fun fromValue(mealPreparation: String): MealSurveyMealPreparationKeys? {
            // Matches value exactly and case-sensitively, so "30 minutes to 1 hour" gives
            // MORE_THAN_30_MINUTES_TO_1_HOUR and any other string gives null.
            return MealSurveyMealPreparationKeys.entries.find { it.value == mealPreparation }
        }
    }
}
