/*
 * Wraps the current weight page in the shared survey page lambda type, passing at most one earlier
 * selection into it.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * firstOrNull hands the page the first earlier selection, or null when the list is empty; any
 * further selections are dropped.
 */
val currentWeightPageContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { initialSelections, surveyPageSelectionConfig, onNextClicked ->
    SurveyCurrentWeightPage(
        initialSelections.firstOrNull(),
        surveyPageSelectionConfig as SurveyCurrentWeightPageContentConfig,
        onNextClicked
    )
}
