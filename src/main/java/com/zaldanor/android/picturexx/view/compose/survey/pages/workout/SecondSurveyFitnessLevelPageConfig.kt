/*
 * Skips the second fitness-level page when the saved profile workout place matches this survey's
 * chosen workout type.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

class SecondSurveyFitnessLevelPageConfig : SurveyFitnessLevelPageConfig() {
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val workPlace = UserProfileManager.userProfile.workoutPlace
        val resultWorkPlace = surveyResult.getWorkoutType()?.type
        // Only a match on CHAIR or INDOOR_WALKING skips the page, and a null survey choice never
        // does.
        return workPlace == resultWorkPlace && (resultWorkPlace == WorkoutPlace.CHAIR || resultWorkPlace == WorkoutPlace.INDOOR_WALKING)
    }
}
