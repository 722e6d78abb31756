/*
 * Describes the dietary-preference survey page, a right-selector list drawn by the shared
 * SurveyDefaultSectionPage. The caller builds the page content with getSelectionConfig and then
 * passes that content to pageView, together with the current selections and a change callback.
 * pageView hands all three straight to the section page. Selections are not stored here: they
 * arrive as a parameter, and changes go back through the callback.
 */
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
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig without a check. It must therefore
 * receive the object that this class's getSelectionConfig returns. Any other
 * SurveyPageContentConfig fails with a ClassCastException. The selections list and the callback
 * are passed on unchanged.
 */
class MealSurveyDietaryPreferencePageConfig : SurveyPageConfig(
    name = "meal_preference",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = @Composable { selections, contentConfig, onSelectionsChanged ->

        SurveyDefaultSectionPage(selections, contentConfig as SurveyPageNormalContentConfig, onSelectionsChanged)

    },
    getSelectionConfig = {
        // Titles are read through AppContext each time this lambda runs, so a context must already
        // be pushed. The survey result is not used. Four options are offered, and NO_PREFERENCE
        // is the exclusive option.
        SurveyPageNormalContentConfig.createRightSelector(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_dietary_preference),
            rightSelectorItems = listOf(
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.NO_PREFERENCE,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_preference_no_preference)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.LOW_CARB,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_preference_low_carb)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.HIGH_PROTEIN,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_preference_high_protein)
                ),
                SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyDietaryPreferenceKeys.LOW_FAT,
                    AppContext.getString(R.string.fits_h5_mealplan_dietary_preference_low_fat)
                ),
            ),
            mutexKey = MealSurveyDietaryPreferenceKeys.NO_PREFERENCE
        )

    },
)
