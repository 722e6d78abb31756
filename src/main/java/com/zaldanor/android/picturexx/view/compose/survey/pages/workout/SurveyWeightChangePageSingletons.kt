/*
 * Holds the composable that renders the weight-change survey page through the shared
 * SurveyDefaultSectionPage template. It passes the initial selections through and reports
 * completion via the given callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

internal object SurveyWeightChangePageSingletons {
    /**
     * The config must be a SurveyPageNormalContentConfig, because any other subtype makes the cast
     * throw ClassCastException during composition.
     */
    internal val surveyWeightChangePageLambda:
            @Composable()
            (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { surveyInitialSelectionList, surveyPageSelectionConfig, surveyPageComplete ->
            SurveyDefaultSectionPage(
                surveyInitialSelectionList, surveyPageSelectionConfig as SurveyPageNormalContentConfig, surveyPageComplete
            )
        }

}
