/*
 * Shows an illustrated page from its config alone and does not pass the stored selections on.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

/**
 * The config must be a SurveyIllustratedPageContentConfig, or the cast throws.
 */
internal val surveyIllustratedPageLambda: SurveyPageComposeContent = {
        _, surveyPageSelectionConfig, onNextClicked ->
    SurveyIllustratedPage(
        surveyIllustratedPageContentConfig = surveyPageSelectionConfig as SurveyIllustratedPageContentConfig,
        onNextClicked = onNextClicked,
    )
}
