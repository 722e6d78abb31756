/*
 * Lists the allergy choices in the meal survey. Each constant carries three things: the answer
 * text in value, which fromValue matches to get the constant back; a snake_case eventKey; and a
 * display name read from string resources.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MealSurveyAllergiesKeys(val value: String) : SurveyKeys {
    NO_ALLERGIES("No allergies"),
    GLUTEN("Gluten"),
    DAIRY("Dairy"),
    NUT("Nut"),
    SEAFOOD("Seafood");

    override val eventKey: String get() {
        return when (this) {
            NO_ALLERGIES -> "no_allergies"
            GLUTEN -> "gluten"
            DAIRY -> "dairy"
            NUT -> "nut"
            SEAFOOD -> "seafood"
        }
    }

    /**
     * Looks up the resource through AppContext on every call instead of caching the text.
     */
    fun getAllergyName(): String {
        return when (this) {
            NO_ALLERGIES -> AppContext.getString(R.string.fits_h5_mealplan_allergies_no_allergies)
            GLUTEN -> AppContext.getString(R.string.fits_h5_mealplan_allergies_gluten)
            DAIRY -> AppContext.getString(R.string.fits_h5_mealplan_allergies_dairy)
            NUT -> AppContext.getString(R.string.fits_h5_mealplan_allergies_nut)
            SEAFOOD -> AppContext.getString(R.string.fits_h5_mealplan_allergies_seafood)
        }
    }

    companion object {
        fun fromValue(allergies: String): MealSurveyAllergiesKeys? {
            // The match is exact and case-sensitive, so "Gluten" gives GLUTEN, while "gluten" or
            // any unlisted text gives null.
            return MealSurveyAllergiesKeys.entries.find { it.value == allergies }
        }
    }
}
