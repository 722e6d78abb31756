/*
 * Supplies two composables for the workout-type step. One renders the question through
 * SurveyDefaultSectionPage, and the other shows RecommendView with no inputs.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

internal object SurveyWorkoutTypePageSingletons {
    /**
     * Initial selections and the callback pass straight through, and the config must be a
     * SurveyPageNormalContentConfig or the cast throws.
     */
    internal val surveyWorkoutTypePageLambda:
            @Composable()
            (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { surveyInitialSelectionList, surveyPageSelectionConfig, surveyPageComplete ->
            SurveyDefaultSectionPage(
                surveyInitialSelectionList, surveyPageSelectionConfig as SurveyPageNormalContentConfig, surveyPageComplete
            )
        }
    /**
     * Takes no arguments, so RecommendView gets nothing from the survey state here.
     */
    internal val recommendViewLambda:
            @Composable()
            () -> Unit = {
        RecommendView()
    }

}
