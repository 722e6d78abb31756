/*
 * Fits the review step into the shared page signature, though the review page takes only its
 * config and a callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Prior selections are ignored. A null result from the page reaches onNextClicked as an empty
 * list.
 */
internal val reviewSurveyPageLambda:
    @Composable (List<SurveySelectedOption>,SurveyPageContentConfig, (List<SurveySelectedOption>)->Unit)->Unit =
    {
        _, surveyPageContentConfig, onNextClicked ->
        SurveyReviewSurveyPage(
            surveyPageContentConfig as SurveyReviewSurveyPageContentConfig,
            { onNextClicked(it ?: emptyList()) }
        )
    }
