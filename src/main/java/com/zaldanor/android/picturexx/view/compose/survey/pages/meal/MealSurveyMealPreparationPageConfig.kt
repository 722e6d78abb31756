package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.components.SurveyPageNormalContent
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyMealPreparationKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * Meal Survey Page: Meal Preparation Time
 * 问卷页：膳食准备意愿
 */
class MealSurveyMealPreparationPageConfig : SurveyPageConfig(
    surveyKey = "meal_preparation",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyPageNormalContent(selectedKeys, contentConfig, onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            question = getString(AppContext, R.string.fits_h5_mealplan_question_cooking_time),
            supplementContent = null,
            selectionItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    itemKey = MealSurveyMealPreparationKeys.LESS_THAN_30_MINUTES,
                    content = getString(AppContext, R.string.fits_h5_mealplan_cooking_time_less_than_30_mins),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    itemKey = MealSurveyMealPreparationKeys.MORE_THAN_30_MINUTES_TO_1_HOUR,
                    content = getString(AppContext, R.string.fits_h5_mealplan_cooking_time_30_mins_to_1_hour),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    itemKey = MealSurveyMealPreparationKeys.MORE_THAN_1_HOUR_TO_2_HOURS,
                    content = getString(AppContext, R.string.fits_h5_mealplan_cooking_time_1_to_2_hours),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    itemKey = MealSurveyMealPreparationKeys.MORE_THAN_2_HOURS,
                    content = getString(AppContext, R.string.fits_h5_mealplan_cooking_time_more_than_2_hours),
                    null,
                ),
            ),
        )
    }
)
