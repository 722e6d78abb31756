/*
 * Exposes the typical-day step as a composable value with the shared survey page signature, backed
 * by the generic section page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Prior selections and the next callback pass through unchanged. Only the config is narrowed, and
 * a config that is not a SurveyPageNormalContentConfig throws ClassCastException during
 * composition.
 */
internal val typicalDayPageLambda:
    @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) ->
    Unit =
    {
        initialSelections: List<SurveySelectedOption>,
        surveyPageContentConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit ->
        SurveyDefaultSectionPage(
            initialSelections,
            surveyPageContentConfig as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
