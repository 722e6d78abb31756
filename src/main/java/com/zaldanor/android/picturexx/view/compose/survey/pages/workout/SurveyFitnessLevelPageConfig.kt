/*
 * Defines the fitness-level survey page by passing a renderer and a content builder to the base
 * page constructor. The builder ignores the survey result and returns three options in order,
 * beginner, intermediate and advanced, with all strings resolved through AppContext each time it
 * runs. The fromPlanSetting flag changes the continue button to a confirm label and also supplies
 * a top bar title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFitnessLevelKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * pageView casts the config it receives to SurveyPageSliderContentConfig, so it must be given the
 * config produced by getSelectionConfig, and any other content config throws ClassCastException.
 * The getSelectionConfig lambda captures fromPlanSetting, so each instance builds its button text
 * from its own flag. For example, true gives R.string.lft_confirm and false gives
 * DefaultContinueButtonText.
 */
open class SurveyFitnessLevelPageConfig(val fromPlanSetting: Boolean = false) : SurveyPageConfig(
    name = "fitness_level",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, config, onNextClicked ->
        SurveyDefaultSliderPage(initialSelections, config as SurveyPageSliderContentConfig, onNextClicked)
    },
    getSelectionConfig = { _ ->
        SurveyPageSliderContentConfig(
            title = AppContext.getString(R.string.fits_h5_fitness_level_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_fitness_level_question_bd)),
            selectionsItems = listOf(
                SurveyPageSliderItemInfo(
                    SurveyFitnessLevelKeys.BEGINNER,
                    R.drawable.icon_survey_fitness_level_1,
                    AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_1),
                    AppContext.getString(R.string.fits_h5_fitness_level_option_text_1),
                ),
                SurveyPageSliderItemInfo(
                    SurveyFitnessLevelKeys.INTERMEDIATE,
                    R.drawable.icon_survey_fitness_level_2,
                    AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_2),
                    AppContext.getString(R.string.fits_h5_fitness_level_option_text_2),
                ),
                SurveyPageSliderItemInfo(
                    SurveyFitnessLevelKeys.ADVANCED,
                    R.drawable.icon_survey_fitness_level_3,
                    AppContext.getString(R.string.lft_myprofile_fitnesslevel_option_3),
                    AppContext.getString(R.string.fits_h5_fitness_level_option_text_3),
                )
            ),
            sliderStartDesc = AppContext.getString(R.string.fits_h5_fitness_level_newbie),
            sliderEndDesc = AppContext.getString(R.string.fits_h5_fitness_level_pro),
            continueButtonText = if (fromPlanSetting) R.string.lft_confirm else DefaultContinueButtonText
        )
    }
) {
    override val topBarTitle: String?
        get() {
        // Without fromPlanSetting the title is null. Because this is a getter rather than a stored
        // value, the string is looked up again on every read.
        return if (fromPlanSetting) {
            AppContext.getString(R.string.lft_fitness_level)
        } else null
    }
}
