/*
 * Describes the dietary-restriction survey page: three text options with no icons, drawn by the
 * shared SurveyDefaultSectionPage. getSelectionConfig reads its labels through AppContext, so a
 * context must already be pushed, and it ignores the survey result. The isFromMealEdit flag, set
 * at construction, only changes the continue button label.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyDietaryRestrictionKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * The getSelectionConfig lambda passed to the superclass captures isFromMealEdit, so each instance
 * fixes its button text. True gives R.string.lft_confirm, and the default false gives
 * DefaultContinueButtonText. pageView casts contentConfig without a check, so it must receive what
 * getSelectionConfig returned. No mutexKey is passed here, unlike the dietary-preference page,
 * where NO_PREFERENCE is the exclusive option.
 */
class MealSurveyDietaryRestrictionPageConfig(
    val isFromMealEdit: Boolean = false
) : SurveyPageConfig(
    name = "meal_dietary_restrictions",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = @Composable { selections, contentConfig, onSelectionsChanged ->

        SurveyDefaultSectionPage(selections, contentConfig as SurveyPageNormalContentConfig, onSelectionsChanged)

    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_dietary_restrictions),
            normalItems = listOf(
                SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyDietaryRestrictionKeys.NO_RESTRICTION,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_restrictions_no_restrictions),
                    null,
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyDietaryRestrictionKeys.VEGETARIAN,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_restrictions_vegetarian),
                    null,
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyDietaryRestrictionKeys.VEGAN,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_restrictions_vegan),
                    null,
                ),
            ),
            continueButtonText = if (isFromMealEdit) R.string.lft_confirm else DefaultContinueButtonText
        )

    },
)
