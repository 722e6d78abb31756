/*
 * Connects the easy and effective page to the shared survey page signature; the stored selections
 * are not passed in.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object `ComposableSingletons$SurveyEasyAndEffectivePageKt` {
    /**
     * The page may report a null result, which becomes an empty list because onNextClicked takes a
     * non-null list.
     */
    internal val `lambda$-1471484025`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
        SurveyEasyAndEffectivePage(surveyPageSelectionConfig as SurveyEasyAndEffectiveContentConfig,
            { onNextClicked(it ?: emptyList()) })
    }
}
