/*
 * Wraps SurveyPartPage in the common survey-page function type and ignores any prior selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * A null result becomes an empty list before onNextClicked runs; a config other than
 * SurveyPartPageContentConfig makes the cast throw ClassCastException.
 */
internal val lambda610736123: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
    SurveyPartPage(
        surveyPageSelectionConfig as SurveyPartPageContentConfig,
        { onNextClicked(it ?: emptyList()) }
    )
}
