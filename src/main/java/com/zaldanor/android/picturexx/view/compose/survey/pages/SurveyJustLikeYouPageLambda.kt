/*
 * Shows the just-like-you page from its own config and drops any stored selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

/**
 * A config of the wrong type throws ClassCastException at the cast.
 */
internal val surveyJustLikeYouPageLambda: SurveyPageComposeContent = {
        _, surveyPageSelectionConfig, onNextClicked ->
    SurveyJustLikeYouPage(
        surveyPageContentConfig = surveyPageSelectionConfig as SurveyJustLikeYouPageContentConfig,
        onNextClicked = onNextClicked
    )
}
