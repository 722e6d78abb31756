package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyDietaryPreferenceKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * The page view casts contentConfig to SurveyPageNormalContentConfig. The config it receives must
 * therefore come from the createRightSelector builder below, or the cast throws.
 */
class MealSurveyDietaryPreferencePageConfig : SurveyPageConfig(
    name = "meal_preference",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = @Composable { selections, contentConfig, onSelectionsChanged ->

        MealSurveyDietaryPreferencePage(
            contentConfig as SurveyPageNormalContentConfig,
            selections,
            onSelectionsChanged
        )

    },
    getSelectionConfig = {
        // Titles are read through AppContext each time this lambda runs, so a context must already
        // be pushed. The survey result is not used. Four options are offered, and NO_PREFERENCE
        // starts selected.
        SurveyPageNormalContentConfig.createRightSelector(
            title = getString(AppContext, R.string.fits_h5_mealplan_question_dietary_preference),
            items = listOf(
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.NO_PREFERENCE,
                    getString(AppContext, R.string.fits_h5_mealplan_dietary_preference_no_preference)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.LOW_CARB,
                    getString(AppContext, R.string.fits_h5_mealplan_dietary_preference_low_carb)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.HIGH_PROTEIN,
                    getString(AppContext, R.string.fits_h5_mealplan_dietary_preference_high_protein)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.LOW_FAT,
                    getString(AppContext, R.string.fits_h5_mealplan_dietary_preference_low_fat)
                ),
            ),
            initializeSelections = MealSurveyDietaryPreferenceKeys.NO_PREFERENCE
        )

    },
)
