/*
 * Reuses the shared section-page template for the injured-area question, handing on the earlier
 * selections, the normal content config and the next-click callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * This wiring matches the last-plan-difficulty page, and a config of any type other than
 * SurveyPageNormalContentConfig makes the cast throw.
 */
internal val surveyInjuredAreaPageLambda: SurveyPageComposeContent = {
        initialSelections, surveyPageSelectionConfig, onNextClicked ->
    SurveyDefaultSectionPage(
        initialSelections = initialSelections,
        surveyPageNormalContentConfig = surveyPageSelectionConfig as SurveyPageNormalContentConfig,
        onNextClicked = onNextClicked,
    )
}
