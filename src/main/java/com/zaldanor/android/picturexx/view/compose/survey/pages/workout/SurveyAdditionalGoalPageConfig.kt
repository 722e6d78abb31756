/*
 * Defines the additional-goal survey page as a list of five left-icon options, each pairing a
 * SurveyAdditionalGoalKeys key with a localized label and a drawable. getSelectionConfig ignores
 * the SurveyResult it receives, so every user gets the same options. pageView casts the content
 * back to SurveyPageNormalContentConfig and passes it to SurveyDefaultSectionPage. The class does
 * not override isSkip.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyAdditionalGoalKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * createNormal receives isMulti = true and NONE_OF_THE_ABOVE as mutexKey. That same key is also
 * the last listed item, so renaming or removing it means updating both places. Labels are fetched
 * through AppContext.getString on each getSelectionConfig call, so the context current at build
 * time decides the text. A content object of any other type makes the cast in pageView throw.
 */
class SurveyAdditionalGoalPageConfig: SurveyPageConfig(
    name = "additional_goal",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { page, content, validationError -> SurveyDefaultSectionPage(page, (content as SurveyPageNormalContentConfig),validationError) },
    getSelectionConfig = {result-> SurveyPageNormalContentConfig.createNormal(
        title = AppContext.getString(R.string.lf_onboarding_additional_goal_title),
        normalItems = listOf(
            SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(SurveyAdditionalGoalKeys.MAINTAIN_MOBILITY,
                AppContext.getString(R.string.lf_onboarding_additional_goal_maintain_mobility), R.drawable.icon_survey_additional_goal_maintain_mobility),
            SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(SurveyAdditionalGoalKeys.IMPROVE_SLEEP_QUALITY,
                AppContext.getString(R.string.lf_onboarding_additional_goal_improve_sleep_quality), R.drawable.icon_survey_additional_goal_improve_sleep_quality),
            SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(SurveyAdditionalGoalKeys.REDUCE_STRESS,
                AppContext.getString(R.string.lf_onboarding_additional_goal_reduce_stress), R.drawable.icon_survey_additional_goal_reduce_stress),
            SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(SurveyAdditionalGoalKeys.RELIEVE_PAIN,
                AppContext.getString(R.string.lf_onboarding_additional_goal_relieve_pain), R.drawable.icon_survey_additional_goal_relieve_pain),
            SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(SurveyAdditionalGoalKeys.NONE_OF_THE_ABOVE,
                AppContext.getString(R.string.lf_onboarding_additional_goal_none_of_the_above), R.drawable.icon_survey_additional_goal_none_of_the_above)
        ),
        isMulti = true,
        mutexKey = SurveyAdditionalGoalKeys.NONE_OF_THE_ABOVE,
    ) }
)
