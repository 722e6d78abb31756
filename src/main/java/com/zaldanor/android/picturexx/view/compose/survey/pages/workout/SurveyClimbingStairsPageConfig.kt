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

/**
 * Stair-climbing question with three answers. Only OUT_OF_BREATH has an entry in
 * selectionHighlightConfigs, so only that answer shows CantHighlightView when highlighted. Its
 * background style stays enabled (disableBgStyle = false). The other two answers have no highlight
 * entry. All texts are read through AppContext.getString each time getSelectionConfig runs, so
 * AppContext must hold a context by then; the previews push one first.
 */
class SurveyClimbingStairsPageConfig : SurveyPageConfig(
    pageTag = "after_climbing",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyNormalPage(selectedKeys, contentConfig, onSelectionChanged)
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lft_ios_onboarding_intensity_test_question),
            extraContentSlot = null,
            bottomContentSlot = null,
            selectionConfigs = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    hashKey = SurveyClimbingStairsKeys.OUT_OF_BREATH,
                    text = AppContext.getString(R.string.lft_ios_onboarding_intensity_test_low),
                    iconId = R.drawable.icon_survey_clamb_stairs_1
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    hashKey = SurveyClimbingStairsKeys.SOMEWHAT_TIRED_BUT_OKAY,
                    text = AppContext.getString(R.string.lft_ios_onboarding_intensity_test_medium),
                    iconId = R.drawable.icon_survey_clamb_stairs_2
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    hashKey = SurveyClimbingStairsKeys.EASILY,
                    text = AppContext.getString(R.string.lft_ios_onboarding_intensity_test_high),
                    iconId = R.drawable.icon_survey_clamb_stairs_3
                ),
            ),
            selectionHighlightConfigs = mapOf(
                SurveyClimbingStairsKeys.OUT_OF_BREATH to SurveySelectionHighlightInfo(
                    disableBgStyle = false,
                    extraSlot = {
                        CantHighlightView()
                    }
                )
            ),
        )
    }
)
