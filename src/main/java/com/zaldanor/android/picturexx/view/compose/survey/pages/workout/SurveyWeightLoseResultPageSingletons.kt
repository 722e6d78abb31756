/*
 * Adapts SurveyWeightLoseResultPage to the shared survey-page lambda signature. It ignores the
 * initial selections and forwards completion to the caller.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object SurveyWeightLoseResultPageSingletons {
    /**
     * The config must be a SurveyWeightLoseResultPageContentConfig or the cast throws. A null
     * result from the page is reported as an empty list.
     */
    internal val surveyWeightLoseResultPageLambda:
            @Composable()
            (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { _, surveyPageSelectionConfig, surveyPageComplete ->
            SurveyWeightLoseResultPage(
                surveyPageSelectionConfig as SurveyWeightLoseResultPageContentConfig,
                { surveyPageComplete(it ?: emptyList()) }
            )
        }
}
