/*
 * Connects the emotional rendering page to the shared survey page signature, dropping the stored
 * selections and forwarding the next callback as is.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object `ComposableSingletons$SurveyEmotionalRenderingPageKt` {
    /**
     * Throws ClassCastException unless the config is a SurveyEmotionalRenderingPageContentConfig.
     */
    internal val `lambda$-886843681`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
        SurveyEmotionalRenderingPage(surveyPageSelectionConfig as SurveyEmotionalRenderingPageContentConfig,
            onNextClicked)
    }
}
