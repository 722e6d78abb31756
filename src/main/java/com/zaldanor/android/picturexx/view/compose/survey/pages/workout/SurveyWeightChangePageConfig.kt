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

//你过去曾经历的体重变化是怎么样的？
//key:  type: String
//value:
//A. lf_onboarding_weight_change_gain_fast_lose_slowly，GAIN_FAST_LOSE_SLOWLY
//B. lf_onboarding_weight_change_gain_and_lose_easily，GAIN_AND_LOSE_EASILY
//C. lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle，STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE
class SurveyWeightChangePageConfig: SurveyPageConfig(
    pageTitle = "weight_change",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyNormalPage(
            selectedKeys = selectedKeys,
            contentConfig = contentConfig,
            onSelectionChanged = onSelectionChanged
        )
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_weight_change_title),
            selectionItemList = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWeightChangeKeys.GAIN_FAST_LOSE_SLOWLY,
                    text = AppContext.getString(R.string.lf_onboarding_weight_change_gain_fast_lose_slowly),
                    leftIcon = R.drawable.icon_survey_weight_change_gain_fast_lose_slowly
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWeightChangeKeys.GAIN_AND_LOSE_EASILY,
                    text = AppContext.getString(R.string.lf_onboarding_weight_change_gain_and_lose_easily),
                    leftIcon = R.drawable.icon_survey_weight_change_gain_and_lose_easily
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWeightChangeKeys.STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE,
                    text = AppContext.getString(R.string.lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle),
                    leftIcon = R.drawable.icon_survey_weight_change_struggle_to_gain_weight_or_muscle
                )
            ),
            isMultiSelect = false
        )
    }
)
