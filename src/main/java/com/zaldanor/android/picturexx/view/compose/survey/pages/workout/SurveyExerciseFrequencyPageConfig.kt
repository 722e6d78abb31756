package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyExerciseFrequencyKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * 运动：运动频率选择页
 */

class SurveyExerciseFrequencyPageConfig : SurveyPageConfig(
    name = "exercise_frequency",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    pageView = { _, _, _ ->
        PageView()
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_title),
            items = listOf(
                SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyExerciseFrequencyKeys.ALMOST_EVERY_DAY,
                    title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_almost_every_day),
                    image = R.drawable.icon_survey_exercise_frequency_almost_every_day
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyExerciseFrequencyKeys.WORKOUTS_3_TO_4_A_WEEK,
                    title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_3_to_4_workouts_a_week),
                    image = R.drawable.icon_survey_exercise_frequency_3_to_4_workouts_a_week
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyExerciseFrequencyKeys.WORKOUTS_1_TO_2_A_WEEK,
                    title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_1_to_2_workouts_a_week),
                    image = R.drawable.icon_survey_exercise_frequency_1_to_2_workouts_a_week
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyExerciseFrequencyKeys.RARELY,
                    title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_rarely),
                    image = R.drawable.icon_survey_exercise_frequency_rarely
                ),
            ),
            isMultiSelect = false
        )
    }
)
