/*
 * Shows the height page with at most one earlier choice as its starting value.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

/**
 * firstOrNull keeps only the first stored selection and yields null for an empty list, so the page
 * then gets null as its initial height.
 */
internal val surveyHeightPageLambda: SurveyPageComposeContent = {
        initialSelections, surveyPageSelectionConfig, onNextClicked ->
    SurveyHeightPage(
        initialHeightSelection = initialSelections.firstOrNull(),
        surveyHeightPageContentConfig = surveyPageSelectionConfig as SurveyHeightPageContentConfig,
        onNextClicked = onNextClicked,
    )
}
