/*
 * Lists the dietary preference choices in the meal survey. value holds the answer text that
 * fromValue matches, and eventKey is the snake_case form of the constant name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyDietaryPreferenceKeys(val value: String) : SurveyKeys {
    NO_PREFERENCE("No preference"),
    LOW_CARB("Low-carb"),
    HIGH_PROTEIN("High-protein"),
    LOW_FAT("Low-fat");

    override val eventKey: String get() {
        return when (this) {
            NO_PREFERENCE -> "no_preference"
            LOW_CARB -> "low_carb"
            HIGH_PROTEIN -> "high_protein"
            LOW_FAT -> "low_fat"
        }
    }

    companion object {
        fun fromValue(dietaryPreference: String): MealSurveyDietaryPreferenceKeys? {
            // The match is exact, so the hyphen counts: "Low-carb" gives LOW_CARB, while "Low
            // carb" gives null.
            return MealSurveyDietaryPreferenceKeys.entries.find { it.value == dietaryPreference }
        }
    }
}
