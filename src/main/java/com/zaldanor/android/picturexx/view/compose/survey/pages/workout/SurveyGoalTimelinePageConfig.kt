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
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * 目标时间
 */
class SurveyGoalTimelinePageConfig : SurveyPageConfig(
    name = "goal_timeline",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { prevSelectedOptionList, selectionConfig, onNextClicked ->
        SurveyDefaultSectionPage(prevSelectedOptionList, (selectionConfig as SurveyPageNormalContentConfig), onNextClicked)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.Companion.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_goal_timeline_title
            ),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyGoalTimelineKeys.WITHIN_A_MONTH,
                    AppContext.getString(R.string.lf_onboarding_goal_timeline_within_a_month
                    ),
                    R.drawable.icon_survey_goal_timeline_within_a_month
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyGoalTimelineKeys.ONE_TO_THREE_MONTHS,
                    AppContext.getString(R.string.lf_onboarding_goal_timeline_one_to_three_months
                    ),
                    R.drawable.icon_survey_goal_timeline_one_to_three_months
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyGoalTimelineKeys.THREE_TO_SIX_MONTHS,
                    AppContext.getString(R.string.lf_onboarding_goal_timeline_three_to_six_months
                    ),
                    R.drawable.icon_survey_goal_timeline_three_to_six_months
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyGoalTimelineKeys.LONG_TERM,
                    AppContext.getString(R.string.lf_onboarding_goal_timeline_long_term),
                    R.drawable.icon_survey_goal_timeline_long_term
                ),
            ),
            isMulti = false
        )
    }
)
