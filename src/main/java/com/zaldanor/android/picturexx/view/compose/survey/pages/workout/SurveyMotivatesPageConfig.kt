/*
 * Defines the motivates survey page, a normal-level page whose getSelectionConfig builds a
 * left-icon list question with four fixed options. Unlike the main goal page, it takes no
 * constructor flags and never reads the SurveyResult it is given. So every call yields the same
 * options in the same order, with labels resolved through AppContext.getString at call time.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMotivatesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * Each option pairs a SurveyMotivatesKeys value with a label string and a drawable. createNormal
 * also gets a second question string as its only titleHighs entry, and a null subtitle.
 */
class SurveyMotivatesPageConfig : SurveyPageConfig(
    name = "motivates",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = lambda2133664645,
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_motivates_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_motivates_question_bd)),
            subTitle = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.GET_SHARED,
                    AppContext.getString(R.string.lft_get_shaped),
                    R.drawable.icon_survey_motivate_get_shape,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.LOOK_BETTER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_look_better),
                    R.drawable.icon_survey_motivate_look_better,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.BECOME_HEALTHIER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_become_healthier),
                    R.drawable.icon_survey_motivate_be_healthier,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.FEEL_CONFIDENT,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_feel_confident),
                    R.drawable.icon_survey_motivate_fell_confident,
                ),
            )
        )
    }
)
