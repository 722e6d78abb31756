/*
 * Wraps the reward-yourself step in the shared page signature and hands the selections and next
 * callback to the generic section page unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * The config is narrowed by a cast. A config that is not a SurveyPageNormalContentConfig throws
 * ClassCastException when the page composes.
 */
internal val rewardYourselfPageLambda:
    @Composable (List<SurveySelectedOption>,SurveyPageContentConfig, (List<SurveySelectedOption>)->Unit)->Unit =
    {
        initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyDefaultSectionPage(
            initialSelections,
            surveyPageContentConfig as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
