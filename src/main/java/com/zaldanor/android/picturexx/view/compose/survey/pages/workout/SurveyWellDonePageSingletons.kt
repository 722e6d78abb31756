/*
 * Wraps SurveyWellDonePage in the common survey-page lambda shape. It ignores the initial
 * selections and forwards the page's completion to the caller.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object SurveyWellDonePageSingletons {
    /**
     * The config must be a SurveyWellDonePageContentConfig or the cast throws, and a null
     * completion becomes an empty list.
     */
    internal val surveyWellDonePageLambda:
            @Composable()
            (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
    { _, surveyPageSelectionConfig, surveyPageComplete ->
        SurveyWellDonePage(
            surveyPageSelectionConfig as SurveyWellDonePageContentConfig,
            { surveyPageComplete(it ?: emptyList()) }
        )
    }
}
