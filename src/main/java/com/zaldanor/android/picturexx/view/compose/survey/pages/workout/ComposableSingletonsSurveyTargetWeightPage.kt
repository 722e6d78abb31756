/*
 * Adapts the target-weight page, which takes a single prior answer, to the list-based survey page
 * signature.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Only the first prior selection is forwarded. An empty list becomes null, and any extra entries
 * are dropped. The config must be a SurveyTargetWeightPageContentConfig, or the cast throws.
 */
internal val targetWeightPageLambda:
    @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) ->
    Unit =
    { initialSelections: List<SurveySelectedOption>,
        surveyPageSelectionConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit ->
        SurveyTargetWeightPage(
            initialSelections.firstOrNull(),
            surveyPageSelectionConfig as SurveyTargetWeightPageContentConfig,
            onNextClicked
        )
    }
