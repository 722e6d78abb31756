/*
 * Shows the focus-area survey page from a normal content config, handing on the earlier selections
 * and the next-click callback unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig

/**
 * A config of any type other than SurveyPageNormalContentConfig makes the cast throw.
 */
internal val surveyFocusAreaPageLambda: SurveyPageComposeContent = {
        initialSelections, surveyPageContentConfig, onNextClicked ->
    SurveyFocusAreaPage(
        initialSelections= initialSelections,
        surveyPageNormalContentConfig = surveyPageContentConfig as SurveyPageNormalContentConfig,
        onNextClicked = onNextClicked,
    )
}
