/*
 * Defines the "motivates" survey page. It is a normal-type, normal-level page drawn by
 * SurveyNormalPage, which receives the selection, the content config and the callback unchanged.
 * Its content lambda builds a plain content config with createNormal: the motivates question, one
 * body line and four left-icon options. Each option ties a SurveyMotivatesKeys key to a localized
 * title and a drawable. The class takes no constructor parameters, and no method in this class
 * overrides getTopBarTitle.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMotivatesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyMotivatesPageConfig : SurveyPageConfig(
    "motivates",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    { selectedKeys, contentConfig, onSelectionChange ->
        SurveyNormalPage(selectedKeys, contentConfig, onSelectionChange)
    },
    {
        // Three arguments are positional and selectionItems is named. Any other parameters of
        // createNormal therefore keep their default values.
        SurveyPageNormalContentConfig.createNormal(
            AppContext.getString(R.string.fits_h5_motivates_question),
            listOf(AppContext.getString(R.string.fits_h5_motivates_question_bd)),
            null,
            selectionItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.GET_SHARED,
                    AppContext.getString(R.string.lft_get_shaped),
                    R.drawable.icon_survey_motivate_get_shape
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.LOOK_BETTER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_look_better),
                    R.drawable.icon_survey_motivate_look_better
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.BECOME_HEALTHIER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_become_healthier),
                    R.drawable.icon_survey_motivate_be_healthier
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.FEEL_CONFIDENT,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_feel_confident),
                    R.drawable.icon_survey_motivate_fell_confident
                )

            )
        )
    }
)
