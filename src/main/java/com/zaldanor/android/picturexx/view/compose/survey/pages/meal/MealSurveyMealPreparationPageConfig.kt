package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyMealPreparationKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Meal Survey Page: Meal Preparation Time
 * 问卷页：膳食准备意愿
 */
class MealSurveyMealPreparationPageConfig : SurveyPageConfig(
    name = "meal_preparation",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_cooking_time),
            subTitle = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealPreparationKeys.LESS_THAN_30_MINUTES,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_time_less_than_30_mins),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealPreparationKeys.MORE_THAN_30_MINUTES_TO_1_HOUR,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_time_30_mins_to_1_hour),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealPreparationKeys.MORE_THAN_1_HOUR_TO_2_HOURS,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_time_1_to_2_hours),
                    null,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyMealPreparationKeys.MORE_THAN_2_HOURS,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_time_more_than_2_hours),
                    null,
                ),
            ),
        )
    }
)
