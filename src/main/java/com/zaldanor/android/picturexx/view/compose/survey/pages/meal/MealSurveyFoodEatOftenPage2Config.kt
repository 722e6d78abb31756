/*
 * Configures the second often-eaten-food survey page as a grid. getSelectionConfig builds a
 * SurveyPageGridContentConfig with a title string and one grid item per entry of
 * MealSurveyFoodKeys.foodEatOftenList2, in list order, and pageView renders it with
 * SurveyDefaultGridPage. The surveyResult argument is never read, so the content is the same for
 * every result. isFromMealEdit changes only the continue button text.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageGridContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageGridItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyFoodKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultGridPage

/**
 * pageView casts its content to SurveyPageGridContentConfig, so it must receive the config built
 * by this class's getSelectionConfig; any other content type throws ClassCastException.
 */
class MealSurveyFoodEatOftenPage2Config(
    val isFromMealEdit: Boolean = false
) : SurveyPageConfig(
    name = "food_eat_often_2",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultGridPage(selectedKeys, (contentConfig as SurveyPageGridContentConfig), onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageGridContentConfig(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_often_eat_food_2),
            titleHighs = null,
            gridItems = MealSurveyFoodKeys.foodEatOftenList2.map { key ->
                SurveyPageGridItemInfo(
                    surveyKey = key,
                    image = key.getIcon(),
                    name = key.getFoodName()
                )
            },
            continueButtonText = if (isFromMealEdit) {
                // With isFromMealEdit = true the button shows the confirm string.
                R.string.lft_confirm
            } else {
                // With the default false, the shared survey continue text is kept.
                DefaultContinueButtonText
            }
        )
    }
)
