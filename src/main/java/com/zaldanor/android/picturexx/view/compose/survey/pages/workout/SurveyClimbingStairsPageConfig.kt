/*
 * Defines the "after_climbing" survey page purely through the lambdas handed to SurveyPageConfig.
 * getSelectionConfig builds a normal content config holding a question title and three left-icon
 * options, each keyed by a SurveyClimbingStairsKeys value. pageView then draws that config with
 * SurveyDefaultSectionPage. The page relies on the two lambdas agreeing: pageView casts whatever
 * config it receives to SurveyPageNormalContentConfig, which is the type getSelectionConfig
 * returns.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyClimbingStairsKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectionHighlightInfo
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

class SurveyClimbingStairsPageConfig : SurveyPageConfig(
    name = "after_climbing",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lft_ios_onboarding_intensity_test_question),
            subTitle = null,
            tipsContent = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyClimbingStairsKeys.OUT_OF_BREATH,
                    AppContext.getString(R.string.lft_ios_onboarding_intensity_test_low),
                    R.drawable.icon_survey_clamb_stairs_1
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyClimbingStairsKeys.SOMEWHAT_TIRED_BUT_OKAY,
                    AppContext.getString(R.string.lft_ios_onboarding_intensity_test_medium),
                    R.drawable.icon_survey_clamb_stairs_2
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyClimbingStairsKeys.EASILY,
                    AppContext.getString(R.string.lft_ios_onboarding_intensity_test_high),
                    R.drawable.icon_survey_clamb_stairs_3
                ),
            ),
            highlightView = mapOf(
                SurveyClimbingStairsKeys.OUT_OF_BREATH to SurveySelectionHighlightInfo(
                    isPersist = false,
                    highlightView = {
                        CantHighlightView()
                    }
                )
            ),
        )
    }
)
