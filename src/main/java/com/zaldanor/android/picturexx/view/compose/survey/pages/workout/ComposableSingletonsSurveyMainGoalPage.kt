/*
 * Wraps SurveyDefaultSectionPage in the common survey-page function type, so this page can be held
 * wherever that three-argument lambda is expected.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Selections and callback pass through unchanged; the config must be a
 * SurveyPageNormalContentConfig, or the cast throws ClassCastException.
 */
internal val lambda445908717: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageContentConfig, onNextClicked ->
    SurveyDefaultSectionPage(
        initialSelections,
        surveyPageContentConfig as SurveyPageNormalContentConfig,
        onNextClicked
    )
}
