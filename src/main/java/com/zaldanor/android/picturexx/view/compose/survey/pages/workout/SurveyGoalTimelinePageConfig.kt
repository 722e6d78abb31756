package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyGoalTimelineKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * 目标时间
 */
class SurveyGoalTimelinePageConfig : SurveyPageConfig(
    "goal_timeline",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    pageView = { prevSelectedOptionList, selectionConfig, onNextClicked ->
        SurveyNormalPage(prevSelectedOptionList, selectionConfig, onNextClicked)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.Companion.createNormal(
            surveyTitle = getString(
                AppContext,
                R.string.lf_onboarding_goal_timeline_title
            ),
            options = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyGoalTimelineKeys.WITHIN_A_MONTH,
                    text = getString(
                        AppContext,
                        R.string.lf_onboarding_goal_timeline_within_a_month
                    ),
                    iconId = R.drawable.icon_survey_goal_timeline_within_a_month
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyGoalTimelineKeys.ONE_TO_THREE_MONTHS,
                    text = getString(
                        AppContext,
                        R.string.lf_onboarding_goal_timeline_one_to_three_months
                    ),
                    iconId = R.drawable.icon_survey_goal_timeline_one_to_three_months
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyGoalTimelineKeys.THREE_TO_SIX_MONTHS,
                    text = getString(
                        AppContext,
                        R.string.lf_onboarding_goal_timeline_three_to_six_months
                    ),
                    iconId = R.drawable.icon_survey_goal_timeline_three_to_six_months
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyGoalTimelineKeys.LONG_TERM,
                    text = getString(AppContext, R.string.lf_onboarding_goal_timeline_long_term),
                    iconId = R.drawable.icon_survey_goal_timeline_long_term
                ),
            ),
            isMultiSelect = false
        )
    }
)
