/*
 * Maps the fitness-level survey page onto the shared slider page template, handing on the stored
 * selections and the next-click callback unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage

/**
 * The config must be a SurveyPageSliderContentConfig, or the cast throws ClassCastException when
 * this lambda runs.
 */
internal val surveyFitnessLevelPageLambda: SurveyPageComposeContent = {
        initialSelections, surveyPageContentConfig, onNextClicked ->
    SurveyDefaultSliderPage(
        initialSelections = initialSelections,
        surveySliderPageConfig = surveyPageContentConfig as SurveyPageSliderContentConfig,
        onNextClicked = onNextClicked,
    )
}
