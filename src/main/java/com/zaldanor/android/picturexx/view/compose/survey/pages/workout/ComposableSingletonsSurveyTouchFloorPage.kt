/*
 * Supplies two composable values for the touch-floor step. One is the page adapter that feeds the
 * generic section page. The other is a lambda with no parameters that renders CantHighlightView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * This lambda passes the selections and callback through, like the other section pages. A config
 * other than SurveyPageNormalContentConfig fails the cast during composition.
 */
internal val touchFloorPageLambda:
    @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) ->
    Unit =
    { initialSelections: List<SurveySelectedOption>,
        surveyPageContentConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit ->
        SurveyDefaultSectionPage(
            initialSelections,
            surveyPageContentConfig as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }

internal val cantHighlightLambda:
    @Composable () -> Unit =
    {
        CantHighlightView()
    }
