/*
 * Adapts the shared survey page signature (earlier selections, a page config and a next-click
 * callback) to concrete Compose pages, so a caller can hold different pages as values of one
 * function type and invoke them the same way.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Passes the earlier selections and the callback straight to the default section page; the cast
 * makes a config of any other type throw a ClassCastException.
 */
val surveyClimbingStairsPageContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { initialSelections, surveyPageContentConfig, onNextClicked ->
    SurveyDefaultSectionPage(
        initialSelections,
        surveyPageContentConfig as SurveyPageNormalContentConfig, onNextClicked
    )
}

/**
 * Takes no arguments and only wraps the CantHighlightView call as a composable value.
 */
val cantHighlightViewContent: @Composable () -> Unit = {
    CantHighlightView()
}
