/*
 * Defines the survey page that asks about food allergies, registered under the name
 * meal_allergies. Its pageView places SurveyDefaultSectionPage inside SurveyLayout. Before doing
 * so it casts the content config it receives to SurveyPageNormalContentConfig, so it throws
 * ClassCastException if given a config of another type. getSelectionConfig builds a right-selector
 * list of five options in this order: no allergies, gluten, dairy, nut and seafood. Each option
 * pairs a MealSurveyAllergiesKeys constant with a localized label.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyAllergiesKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.layout.SurveyLayout
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * isFromMealEdit changes only the continue button text: true gives R.string.lft_confirm, and false
 * keeps DefaultContinueButtonText. The selector is built with isMulti = true, and NO_ALLERGIES is
 * passed as mutexKey. The labels are read from AppContext each time getSelectionConfig is invoked,
 * not when the class is constructed. AppContext must therefore hold a context by then, as the
 * preview arranges with pushContext.
 */
class MealSurveyAllergiesPageConfig(val isFromMealEdit: Boolean = false) : SurveyPageConfig(
    name = "meal_allergies",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyLayout(initialSelections, surveyPageContentConfig, onNextClicked) { selections, contentConfig, onNext ->
            SurveyDefaultSectionPage(selections, (contentConfig as SurveyPageNormalContentConfig), onNext)
        }
    },
    getSelectionConfig = { surveyResult: SurveyResult ->
        SurveyPageNormalContentConfig.createRightSelector(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_allergies),
            subTitle = null,
            tipsContent = null,
            rightSelectorItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyAllergiesKeys.NO_ALLERGIES,
                    AppContext.getString(R.string.fits_h5_mealplan_allergies_no_allergies),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyAllergiesKeys.GLUTEN,
                    AppContext.getString(R.string.fits_h5_mealplan_allergies_gluten),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyAllergiesKeys.DAIRY,
                    AppContext.getString(R.string.fits_h5_mealplan_allergies_dairy),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyAllergiesKeys.NUT,
                    AppContext.getString(R.string.fits_h5_mealplan_allergies_nut),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    MealSurveyAllergiesKeys.SEAFOOD,
                    AppContext.getString(R.string.fits_h5_mealplan_allergies_seafood),
                ),
            ),
            isMulti = true,
            mutexKey = MealSurveyAllergiesKeys.NO_ALLERGIES,
            continueButtonText = if(isFromMealEdit) R.string.lft_confirm else DefaultContinueButtonText
        )
    },
)
