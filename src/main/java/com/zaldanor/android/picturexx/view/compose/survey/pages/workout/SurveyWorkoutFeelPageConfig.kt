/*
 * Defines the single-choice survey page that asks how a workout should feel. It uses the same
 * wiring as the duration page: a fixed name, type and level, and a getSelectionConfig lambda that
 * builds SurveyPageNormalContentConfig content from AppContext strings. A pageView lambda then
 * hands that content to SurveyDefaultSectionPage along with the selected keys and the change
 * callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutFeelKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig, so it only accepts content of the
 * type getSelectionConfig returns. getSelectionConfig ignores its argument and lists three
 * left-icon items, from easy and relaxing to slightly challenging. Each item pairs a
 * SurveyWorkoutFeelKeys key with a label and an icon, and isMulti is false. AppContext must hold a
 * context before getSelectionConfig is called.
 */
class SurveyWorkoutFeelPageConfig: SurveyPageConfig(
    name = "workout_feel",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectionChanged)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_workout_feel_title),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutFeelKeys.EASY_AND_RELAXING,
                    AppContext.getString(R.string.lf_onboarding_workout_feel_easy_and_relaxing),
                    R.drawable.icon_survey_workout_feel_easy_and_relaxing
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutFeelKeys.COMFORTABLE_WITH_A_LITTLE_EFFORT,
                    AppContext.getString(R.string.lf_onboarding_workout_feel_comfortable_with_a_little_effort),
                    R.drawable.icon_survey_workout_feel_comfortable_with_a_little_effort
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutFeelKeys.SLIGHTLY_CHALLENGING,
                    AppContext.getString(R.string.lf_onboarding_workout_feel_slightly_challenging),
                    R.drawable.icon_survey_workout_feel_slightly_challenging
                ),

            ),
            isMulti = false,
        )
    }
)
