/*
 * Defines the fitness-level survey page under the key "fitness_level", as a normal page type and
 * level whose view is drawn by SurveyPageContent from the selected keys, content config and change
 * callback it is given. Its selection config ignores the survey result it is passed and builds a
 * slider of three items in the order BEGINNER, INTERMEDIATE, ADVANCED, each with an icon, a title
 * and a description, between a newbie label on the left and a pro label on the right. The strings
 * are read from AppContext each time the config is requested, not when the page object is created.
 * The fromPlanSetting flag, false by default, changes two things: the next button uses the confirm
 * string instead of the default continue text, and getTopBarTitle returns a fitness-level title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFitnessLevelKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.defaultContinueButtonText

//use for plan setting
open class SurveyFitnessLevelPageConfig(val fromPlanSetting: Boolean = false) :
    SurveyPageConfig(
        pageSurveyKey = "fitness_level",
        pageType = SurveyPageType.NORMAL,
        pageLevel = SurveyPageLevel.NORMAL,
        _pageView = { selectedKeys, contentConfig, onSelectionChange ->
            SurveyPageContent(selectedKeys, contentConfig, onSelectionChange)
        },
        getSelectionConfig = { _ ->
            SurveyPageSliderContentConfig(
                questionTitle = AppContext.getString(R.string.fits_h5_fitness_level_question),
                questionDescriptionListText = listOf(AppContext.getString(R.string.fits_h5_fitness_level_question_bd)),
                sliderItemInfoList = listOf(
                    SurveyPageSliderItemInfo(
                        SurveyFitnessLevelKeys.BEGINNER,
                        R.drawable.icon_survey_fitness_level_1,
                        AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_1),
                        AppContext.getString(R.string.fits_h5_fitness_level_option_text_1)
                    ),
                    SurveyPageSliderItemInfo(
                        SurveyFitnessLevelKeys.INTERMEDIATE,
                        R.drawable.icon_survey_fitness_level_2,
                        AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_2),
                        AppContext.getString(R.string.fits_h5_fitness_level_option_text_2)
                    ),SurveyPageSliderItemInfo(
                        SurveyFitnessLevelKeys.ADVANCED,
                        R.drawable.icon_survey_fitness_level_3,
                        AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_3),
                        AppContext.getString(R.string.fits_h5_fitness_level_option_text_3)
                    )
                ),
                leftLabel = AppContext.getString(R.string.fits_h5_fitness_level_newbie),
                rightLabel = AppContext.getString(R.string.fits_h5_fitness_level_pro),
                nextButtonText = if (fromPlanSetting) R.string.lft_confirm else defaultContinueButtonText
            )
        }
    ) {
    // Gives a title only for the plan-setting variant. With the default fromPlanSetting of false
    // it returns null and looks up no string.
    override fun getTopBarTitle(): String? {
        return if (fromPlanSetting) {
            AppContext.getString(R.string.lft_fitness_level)
        } else {
            null
        }
    }
}
