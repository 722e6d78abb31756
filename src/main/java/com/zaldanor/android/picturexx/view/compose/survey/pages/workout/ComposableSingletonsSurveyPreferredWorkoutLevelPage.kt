/*
 * Adapts the shared survey page signature of prior selections, page config and next callback to
 * the generic section page. This lets the preferred-workout-level step be stored as one composable
 * value, like the other survey steps.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * The config must be a SurveyPageNormalContentConfig. Any other subtype makes the cast throw
 * ClassCastException while the page composes.
 */
internal val preferredWorkoutLevelPageLambda:
    @Composable
    (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) ->
    Unit =
    { initialSelections: List<SurveySelectedOption>,
        surveyPageSelectionConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit ->
        SurveyDefaultSectionPage(
            initialSelections,
            surveyPageSelectionConfig as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
