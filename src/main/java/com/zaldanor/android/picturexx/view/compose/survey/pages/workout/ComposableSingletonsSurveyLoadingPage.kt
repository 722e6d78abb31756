/*
 * Wraps SurveyLoadingPage in the common survey-page function type and ignores any prior
 * selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * A null result becomes an empty list before onNextClicked runs; a config other than
 * SurveyLoadingPageContentConfig makes the cast throw.
 */
internal val lambda1314702523: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageContentConfig, onNextClicked ->
    SurveyLoadingPage(
        { onNextClicked(it ?: emptyList()) },
        surveyPageContentConfig as SurveyLoadingPageContentConfig
    )
}
