/*
 * Enum of meal-count answers, each pairing a display label with an eventKey that is all lowercase
 * with no separators, and made Parcelable through @Parcelize.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyMealCountKeys(val value: String): SurveyKeys {
    NO_PREFERENCE("No preference" ),
    THREE_MEALS("Three meals (breakfast, lunch, dinner)"),
    FOUR_MEALS("Four meals (breakfast, lunch, dinner, snack)"),;

    override val eventKey: String get() = when (this) {
        NO_PREFERENCE -> "nopreference"
        THREE_MEALS -> "threemeals"
        FOUR_MEALS -> "fourmeals"
    }

    companion object {
        /**
         * Needs the full label, including the text in parentheses: "Three meals" alone returns
         * null.
         */
        fun fromValue(mealCount: String): MealSurveyMealCountKeys? {
            return entries.find { it.value == mealCount }
        }
    }
}
