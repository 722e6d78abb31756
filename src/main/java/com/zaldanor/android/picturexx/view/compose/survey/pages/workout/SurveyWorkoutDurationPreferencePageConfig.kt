/*
 * Defines the single-choice survey page that asks for a preferred workout duration. The base
 * SurveyPageConfig gets a fixed name, type and level, plus two lambdas: getSelectionConfig builds
 * the page content, and pageView renders that content. pageView expects exactly the content type
 * that getSelectionConfig returns, so its cast holds only while the two lambdas stay paired.
 * Strings are looked up through AppContext each time getSelectionConfig runs, so AppContext must
 * already hold a context at that point.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutDurationPreferenceKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig, so any other content type fails
 * with a ClassCastException. getSelectionConfig ignores its argument and builds four left-icon
 * items, each tying a duration key to a label and an icon. The items run in ascending order from
 * 3–5 to 20–30 minutes, and isMulti is false.
 */
class SurveyWorkoutDurationPreferencePageConfig: SurveyPageConfig(
    name = "workout_duration_preference",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectionChanged)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_workout_duration_title),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutDurationPreferenceKeys.MINUTES_3_TO_5,
                    AppContext.getString(R.string.lf_onboarding_workout_duration_3_to_5_minutes),
                    R.drawable.icon_survey_workout_duration_preference_3_to_5
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutDurationPreferenceKeys.MINUTES_5_TO_10,
                    AppContext.getString(R.string.lf_onboarding_workout_duration_5_to_10_minutes),
                    R.drawable.icon_survey_workout_duration_preference_5_to_10
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutDurationPreferenceKeys.MINUTES_10_TO_20,
                    AppContext.getString(R.string.lf_onboarding_workout_duration_10_to_20_minutes),
                    R.drawable.icon_survey_workout_duration_preference_10_to_20
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutDurationPreferenceKeys.MINUTES_20_TO_30,
                    AppContext.getString(R.string.lf_onboarding_workout_duration_20_to_30_minutes),
                    R.drawable.icon_survey_workout_duration_preference_20_to_30
                ),
            ),
            isMulti = false,
        )
    }
)
