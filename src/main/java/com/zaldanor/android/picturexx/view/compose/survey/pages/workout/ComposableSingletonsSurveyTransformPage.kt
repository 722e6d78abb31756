/*
 * Fits the transform step into the shared page signature. The transform page receives only its
 * config and a callback, never prior selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * The first parameter is discarded, and a null result becomes an empty list before it reaches
 * onNextClicked. The config must be a SurveyTransformPageContentConfig.
 */
internal val transformPageLambda:
    @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) ->
    Unit =
    {
        _: List<SurveySelectedOption>,
        surveyPageContentConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit ->
        SurveyTransformPage(
            surveyPageContentConfig as SurveyTransformPageContentConfig,
            { onNextClicked(it ?: emptyList()) }
        )
    }
