/*
 * Reuses the fitness-level page but hides it in one case, judged from the stored profile and this
 * survey's answers.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

class SecondSurveyFitnessLevelPageConfig : SurveyFitnessLevelPageConfig() {
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val workoutPlace = UserProfileManager.getUserProfile().workoutPlace
        val selectedPlace = surveyResult.workoutType?.type
        // A null workoutType never skips the page, because a null selectedPlace is neither CHAIR
        // nor INDOOR_WALKING.
        return workoutPlace == selectedPlace && (selectedPlace == WorkoutPlace.CHAIR || selectedPlace == WorkoutPlace.INDOOR_WALKING)
    }

}
