package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWeightChangeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

//你过去曾经历的体重变化是怎么样的？
//key:  type: String
//value:
//A. lf_onboarding_weight_change_gain_fast_lose_slowly，GAIN_FAST_LOSE_SLOWLY
//B. lf_onboarding_weight_change_gain_and_lose_easily，GAIN_AND_LOSE_EASILY
//C. lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle，STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE
class SurveyWeightChangePageConfig: SurveyPageConfig(
    name = "weight_change",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(
            selectedKeys,
            (contentConfig as SurveyPageNormalContentConfig),
            onSelectionChanged
        )
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_weight_change_title),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWeightChangeKeys.GAIN_FAST_LOSE_SLOWLY,
                    AppContext.getString(R.string.lf_onboarding_weight_change_gain_fast_lose_slowly),
                    R.drawable.icon_survey_weight_change_gain_fast_lose_slowly
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWeightChangeKeys.GAIN_AND_LOSE_EASILY,
                    AppContext.getString(R.string.lf_onboarding_weight_change_gain_and_lose_easily),
                    R.drawable.icon_survey_weight_change_gain_and_lose_easily
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWeightChangeKeys.STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE,
                    AppContext.getString(R.string.lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle),
                    R.drawable.icon_survey_weight_change_struggle_to_gain_weight_or_muscle
                )
            ),
            isMulti = false
        )
    }
)
