/*
 * Wraps SurveyNewPlanReadyPage in the common survey-page function type and ignores any prior
 * selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * The config comes first here, and a null result from the page reaches onNextClicked as an empty
 * list; a non-SurveyNewPlanReadyPageContentConfig config makes the cast throw.
 */
internal val lambda1882989321: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
    SurveyNewPlanReadyPage(
        surveyPageSelectionConfig as SurveyNewPlanReadyPageContentConfig,
        { onNextClicked(it ?: emptyList()) }
    )
}
