/*
 * Exposes the see-yourself step as a composable value with the shared survey page signature,
 * backed by the generic section page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * The selections and onNextClicked pass straight through, so whatever list the section page
 * reports goes directly to the caller. A config of any type other than
 * SurveyPageNormalContentConfig fails the cast.
 */
internal val seeYourselfPageLambda:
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
