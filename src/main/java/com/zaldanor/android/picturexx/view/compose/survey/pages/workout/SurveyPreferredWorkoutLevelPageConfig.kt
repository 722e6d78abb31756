/*
 * Describes the survey page that asks for a preferred workout level. It renders through
 * SurveyDefaultSectionPage and builds a content config with a localized title and three left-icon
 * options keyed EASY, SWEATY and CHALLENGE. isSkip compares the workout place stored in the user
 * profile with the workout type already chosen in this survey to decide whether the page appears.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPreferredWorkoutLevelKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig, so any other config type passed
 * in throws ClassCastException. getSelectionConfig resolves the strings through AppContext again
 * on each call.
 */
class SurveyPreferredWorkoutLevelPageConfig : SurveyPageConfig(
    name = "preferred_workout_level",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedOptions, contentConfig, onNextClicked ->
        SurveyDefaultSectionPage(selectedOptions, (contentConfig as SurveyPageNormalContentConfig), onNextClicked)
    },
    getSelectionConfig = {
        val title = AppContext.getString(R.string.lft_h5_second_survey_seclet_your_preferred_workout_level)
        SurveyPageNormalContentConfig.createNormal(
            title,
            emptyList(),
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyPreferredWorkoutLevelKeys.EASY,
                    AppContext.getString(R.string.lft_h5_second_survey_gentle_and_easy),
                    R.drawable.icon_workout_level_easy,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyPreferredWorkoutLevelKeys.SWEATY,
                    AppContext.getString(R.string.lft_h5_second_survey_simple_but_slightly_sweaty),
                    R.drawable.icon_workout_level_sweaty,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyPreferredWorkoutLevelKeys.CHALLENGE,
                    AppContext.getString(R.string.lft_h5_second_survey_somewhat_challenge),
                    R.drawable.icon_workout_level_challenge,
                ),
            )
        )
    }
) {

    // && binds tighter than ||, so the page is skipped unless the profile place equals the survey
    // type and that type is CHAIR or INDOOR_WALKING. Example: profile CHAIR and survey CHAIR gives
    // false (shown); profile CHAIR and survey INDOOR_WALKING gives true (skipped).
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val workoutPlace = UserProfileManager.userProfile.workoutPlace
        // Null when the survey has no workout type yet; a null type always skips, because either
        // it differs from the profile place or it matches neither of the two allowed places.
        val type = surveyResult.getWorkoutType()?.type

        return workoutPlace != type || type != WorkoutPlace.CHAIR && type != WorkoutPlace.INDOOR_WALKING
    }
}
