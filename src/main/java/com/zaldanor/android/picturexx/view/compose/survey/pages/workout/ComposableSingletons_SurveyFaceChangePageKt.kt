/*
 * Connects the face change page to the shared survey page signature without handing it the stored
 * selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object `ComposableSingletons$SurveyFaceChangePageKt` {
    /**
     * A null result from the page becomes an empty list before onNextClicked is called, and the
     * config must be a SurveyFaceChangeContentConfig or the cast throws.
     */
    internal val `lambda$-1687140975`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
        SurveyFaceChangePage(surveyPageSelectionConfig as SurveyFaceChangeContentConfig,
            { onNextClicked(it ?: emptyList()) })
    }
}
