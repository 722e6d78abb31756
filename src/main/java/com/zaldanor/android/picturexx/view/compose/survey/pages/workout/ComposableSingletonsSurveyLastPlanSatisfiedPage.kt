/*
 * Puts SurveyDefaultSectionPage behind the shared survey-page function type, letting this page sit
 * with any other lambda of that same signature.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Earlier selections and onNextClicked are forwarded as is; any config that is not a
 * SurveyPageNormalContentConfig makes the cast throw ClassCastException.
 */
internal val lambda172485733: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageSelectionConfig, onNextClicked ->
    SurveyDefaultSectionPage(
        initialSelections,
        surveyPageSelectionConfig as SurveyPageNormalContentConfig,
        onNextClicked
    )
}
