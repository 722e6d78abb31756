/*
 * Shows the last plan-difficulty question through the shared section-page template, which the
 * injured-area page also uses with the same three arguments.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * The compiler does not check the cast to SurveyPageNormalContentConfig, so the cast throws at run
 * time if another config type is passed in.
 */
internal val surveyLastPlanDifficultyPageLambda: SurveyPageComposeContent = {
    initialSelections,
    surveyPageSelectionConfig,
    onNextClicked,
    ->
    SurveyDefaultSectionPage(
        initialSelections = initialSelections,
        surveyPageNormalContentConfig = surveyPageSelectionConfig as SurveyPageNormalContentConfig,
        onNextClicked = onNextClicked,
    )
}
