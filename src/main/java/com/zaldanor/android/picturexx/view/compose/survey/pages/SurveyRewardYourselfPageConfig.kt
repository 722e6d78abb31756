/*
 * Defines the "reward_yourself" survey page, with normal type and level and a pageView lambda
 * whose body is empty. Its content lambda ignores the survey result and builds a normal content
 * config with SurveyPageNormalContentConfig.createNormal. That config holds a question title, one
 * titleHighs string and five selection items. Each item uses the left-icon style and pairs an
 * answer key from SurveyRewardYourselfKeys with a localized title and a drawable. The strings are
 * looked up through AppContext each time the lambda runs, not when the class is built.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyRewardYourselfKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * The result argument is discarded, so this page's content never depends on earlier answers. Each
 * call builds a fresh list of the same five options in the same order. Option strings 1 to 5 line
 * up with icons 1 to 5 in that order.
 */
class SurveyRewardYourselfPageConfig : SurveyPageConfig(
    "reward_yourself",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    pageView = { _, _, _ ->

    },
    getSelectionConfig = { _ ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_reward_yourself_question),
            titleHighs = listOf(
                AppContext.getString(R.string.fits_h5_reward_yourself_question_bd)
            ),
            selectItemStyles = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    answerKey = SurveyRewardYourselfKeys.BUYING_NEW_CLOTHES,
                    title = AppContext.getString(R.string.fits_h5_reward_yourself_option_1),
                    iconResId = R.drawable.icon_survey_reward_1
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    answerKey = SurveyRewardYourselfKeys.TAKE_PERSONAL_DAY,
                    title = AppContext.getString(R.string.fits_h5_reward_yourself_option_2),
                    iconResId = R.drawable.icon_survey_reward_2
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    answerKey = SurveyRewardYourselfKeys.SHARING_SOCIAL_MEDIA,
                    title = AppContext.getString(R.string.fits_h5_reward_yourself_option_3),
                    iconResId = R.drawable.icon_survey_reward_3
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    answerKey = SurveyRewardYourselfKeys.TAKING_PICTURES_OF_MYSELF,
                    title = AppContext.getString(R.string.fits_h5_reward_yourself_option_4),
                    iconResId = R.drawable.icon_survey_reward_4
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    answerKey = SurveyRewardYourselfKeys.TRAVELING_SOMEWHERE_NEW,
                    title = AppContext.getString(R.string.fits_h5_reward_yourself_option_5),
                    iconResId = R.drawable.icon_survey_reward_5
                ),
            )
        )
    }
)
