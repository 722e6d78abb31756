/*
 * Defines the cooking-skill survey page, registered under the name meal_cooking_skill. It uses the
 * same SurveyLayout and SurveyDefaultSectionPage arrangement as the allergies page. Its
 * getSelectionConfig, however, builds a normal item list through createNormal instead of a right
 * selector. The list holds three left-icon style items in order: beginner, intermediate and
 * advanced. Each item pairs a MealSurveyCookingSkillKeys constant with a localized label and
 * passes null as its third argument.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyCookingSkillKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.layout.SurveyLayout
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Takes no constructor parameters, so unlike the allergies page it has no edit-mode variant. It
 * passes neither continueButtonText nor isMulti to createNormal, leaving those to whatever
 * createNormal declares. The cast in pageView throws ClassCastException for a content config that
 * is not a SurveyPageNormalContentConfig. Labels are fetched from AppContext each time
 * getSelectionConfig runs, so a context must already be pushed.
 */
class MealSurveyCookingSkillPageConfig(

) : SurveyPageConfig(
    name = "meal_cooking_skill",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyLayout(initialSelections, surveyPageContentConfig, onNextClicked) { selections, contentConfig, onNext ->
            SurveyDefaultSectionPage(selections, (contentConfig as SurveyPageNormalContentConfig), onNext)
        }
    },
    getSelectionConfig = { surveyResult: SurveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_mealplan_question_cooking_skills),
            subTitle = null,
            tipsContent = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyCookingSkillKeys.BEGINNER,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_skills_beginner),
                    null
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyCookingSkillKeys.INTERMEDIATE,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_skills_intermediate),
                    null
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    MealSurveyCookingSkillKeys.ADVANCED,
                    AppContext.getString(R.string.fits_h5_mealplan_cooking_skills_advanced),
                    null
                )
            )
        )
    }
)
