/*
 * Shows the gender page, ignoring the selections and the config and passing on only the next-click
 * callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

internal val surveyGenderPageLambda: SurveyPageComposeContent = {
        _, _, onNextClicked ->
    SurveyGenderPage(
        onNextClicked = onNextClicked,
    )
}
