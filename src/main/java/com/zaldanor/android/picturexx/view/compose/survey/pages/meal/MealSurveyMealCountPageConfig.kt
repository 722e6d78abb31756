/*
 * Configures the meals-per-day survey page as a list of left-icon options. getSelectionConfig
 * builds a SurveyPageNormalContentConfig through createNormal, with a title, no subtitle and three
 * options, and pageView renders it with SurveyDefaultSectionPage. The options appear in the order
 * no preference, three meals, four meals, and each pairs a MealSurveyMealCountKeys value with its
 * label string. pageView casts its content to SurveyPageNormalContentConfig, so it pairs only with
 * this class's own getSelectionConfig output; a grid config would throw ClassCastException. The
 * surveyResult argument is ignored, so the options never depend on earlier answers.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyMealCountKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * 问卷页：每天几餐
 * 样式为普通左边有icon的选择模式
 */
class MealSurveyMealCountPageConfig(
    val isFromMealEdit: Boolean = false
) : SurveyPageConfig(
    name = "meal_meal_count",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_how_many_meals_per_day),
            subTitle = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealCountKeys.NO_PREFERENCE,
                    AppContext.getString(R.string.fits_h5_mealplan_how_many_meals_per_day_no_preference),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealCountKeys.THREE_MEALS,
                    AppContext.getString(R.string.fits_h5_mealplan_how_many_meals_per_day_three_meals),
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealCountKeys.FOUR_MEALS,
                    AppContext.getString(R.string.fits_h5_mealplan_how_many_meals_per_day_four_meals),
                ),
            ),
            continueButtonText = if (isFromMealEdit) {
                // With isFromMealEdit = true the continue button shows the confirm string; the
                // title and the option list stay the same either way.
                R.string.lft_confirm
            } else {
                // With the default false, the shared survey continue text is kept.
                DefaultContinueButtonText
            }
        )
    }
)
