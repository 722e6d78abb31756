/*
 * Defines the reward_yourself survey page as a NORMAL-type, NORMAL-level page drawn by the shared
 * SurveyDefaultSectionPage template. getSelectionConfig builds a SurveyPageNormalContentConfig
 * from a localized question title, one titleHighs string and five left-icon options. Each option
 * pairs a SurveyRewardYourselfKeys key with a label string and a drawable. pageView passes the
 * current selection and the change callback straight to the template, casting the config it
 * receives back to SurveyPageNormalContentConfig.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyRewardYourselfKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * getSelectionConfig never reads its SurveyResult argument, so every user gets the same five
 * options, listed as clothes, personal day, social media, pictures and travel. The cast in
 * pageView holds only when it receives the config that getSelectionConfig returned. Any other
 * SurveyPageContentConfig would throw ClassCastException.
 */
class SurveyRewardYourselfPageConfig: SurveyPageConfig(
    name = "reward_yourself",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selected, config, onSelectedChange ->
        SurveyDefaultSectionPage(selected, (config as SurveyPageNormalContentConfig), onSelectedChange)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_reward_yourself_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_reward_yourself_question_bd)),
            normalItems = listOf(
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyRewardYourselfKeys.BUYING_NEW_CLOTHES,
                    AppContext.getString(R.string.fits_h5_reward_yourself_option_1),
                    R.drawable.icon_survey_reward_1
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyRewardYourselfKeys.TAKE_PERSONAL_DAY,
                    AppContext.getString(R.string.fits_h5_reward_yourself_option_2),
                    R.drawable.icon_survey_reward_2
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyRewardYourselfKeys.SHARING_SOCIAL_MEDIA,
                    AppContext.getString(R.string.fits_h5_reward_yourself_option_3),
                    R.drawable.icon_survey_reward_3
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyRewardYourselfKeys.TAKING_PICTURES_OF_MYSELF,
                    AppContext.getString(R.string.fits_h5_reward_yourself_option_4),
                    R.drawable.icon_survey_reward_4
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyRewardYourselfKeys.TRAVELING_SOMEWHERE_NEW,
                    AppContext.getString(R.string.fits_h5_reward_yourself_option_5),
                    R.drawable.icon_survey_reward_5
                )
            )
        )
    }
)
