/*
 * Adapts the shared survey page signature (stored selections, page config, next callback) to the
 * current weight page, which takes one optional selection and its own config type.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * An empty selection list gives null through firstOrNull, and the config must be a
 * SurveyCurrentWeightPageContentConfig or the cast throws.
 */
internal object `ComposableSingletons$SurveyCurrentWeightPageKt` {
    // Only the first stored selection is handed to the page
    internal val `lambda$-1436195291`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageSelectionConfig, onNextClicked ->
        SurveyCurrentWeightPage(initialSelections.firstOrNull(),
            surveyPageSelectionConfig as SurveyCurrentWeightPageContentConfig,
            onNextClicked)
    }
}
