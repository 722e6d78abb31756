/*
 * Enum of dietary-restriction answers, each pairing a display label in value with a snake_case
 * eventKey, and made Parcelable through @Parcelize.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyDietaryRestrictionKeys(val value: String): SurveyKeys {
    NO_RESTRICTION("No restrictions"),
    VEGETARIAN("Vegetarian"),
    VEGAN("Vegan");

    override val eventKey: String get() = when (this) {
        NO_RESTRICTION -> "no_restrictions"
        VEGETARIAN -> "vegetarian"
        VEGAN -> "vegan"
    }

    companion object {
        /**
         * Matches value exactly and case-sensitively, so "Vegan" yields VEGAN while "vegan", the
         * eventKey, yields null.
         */
        fun fromValue(dietaryRestriction: String): MealSurveyDietaryRestrictionKeys? {
            return entries.find { it.value == dietaryRestriction }
        }
    }

}
