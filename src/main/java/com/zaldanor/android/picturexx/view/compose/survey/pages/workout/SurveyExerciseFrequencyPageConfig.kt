package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage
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
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, config, onNextClicked ->
        SurveyDefaultSectionPage(initialSelections, config as SurveyPageNormalContentConfig, onNextClicked)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lf_onboarding_exercise_frequency_title),
            normalItems = listOf(
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyExerciseFrequencyKeys.ALMOST_EVERY_DAY,
                    AppContext.getString(R.string.lf_onboarding_exercise_frequency_almost_every_day),
                    R.drawable.icon_survey_exercise_frequency_almost_every_day
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyExerciseFrequencyKeys.WORKOUTS_3_TO_4_A_WEEK,
                    AppContext.getString(R.string.lf_onboarding_exercise_frequency_3_to_4_workouts_a_week),
                    R.drawable.icon_survey_exercise_frequency_3_to_4_workouts_a_week
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyExerciseFrequencyKeys.WORKOUTS_1_TO_2_A_WEEK,
                    AppContext.getString(R.string.lf_onboarding_exercise_frequency_1_to_2_workouts_a_week),
                    R.drawable.icon_survey_exercise_frequency_1_to_2_workouts_a_week
                ),
                SurveyPageSelectionItemLeftIconStyle(
                    SurveyExerciseFrequencyKeys.RARELY,
                    AppContext.getString(R.string.lf_onboarding_exercise_frequency_rarely),
                    R.drawable.icon_survey_exercise_frequency_rarely
                ),
            ),
            isMulti = false
        )
    }
)
