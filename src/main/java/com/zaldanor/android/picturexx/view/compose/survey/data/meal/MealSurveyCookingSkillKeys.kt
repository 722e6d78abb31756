/*
 * Lists the cooking skill levels in the meal survey. value holds the answer text that fromValue
 * matches to find a constant, and eventKey gives a snake_case key with a cooking_ prefix.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyCookingSkillKeys(val value: String) : SurveyKeys {
    /**
     * Beginner
     */
    BEGINNER("Beginner"),

    /**
     * Intermediate
     */
    INTERMEDIATE("Intermediate"),

    /**
     * Advanced
     */
    ADVANCED("Advanced");

    override val eventKey: String get() {
        return when (this) {
            BEGINNER -> "cooking_beginner"
            INTERMEDIATE -> "cooking_intermediate"
            ADVANCED -> "cooking_advanced"
        }
    }

    companion object {
        /**
         * Gives null for any text that is not exactly one of the three values; for example,
         * "beginner" in lower case does not match.
         */
        fun fromValue(cookingSkill: String): MealSurveyCookingSkillKeys? {
            return MealSurveyCookingSkillKeys.entries.find { it.value == cookingSkill }
        }
    }
}
