/*
 * Builds the get-my-plan page from its own config type and ignores any initial selections.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

/**
 * If another config type is passed in, the cast fails with ClassCastException.
 */
internal val surveyGetMyPlanPageLambda: SurveyPageComposeContent = {
    _,
    surveyPageContentConfig,
    onNextClicked,
    ->
    SurveyGetMyPlanPage(
        surveyPageContentConfig = surveyPageContentConfig as SurveyGetMyPlanPageContentConfig,
        onNextClicked = onNextClicked,
    )
}
