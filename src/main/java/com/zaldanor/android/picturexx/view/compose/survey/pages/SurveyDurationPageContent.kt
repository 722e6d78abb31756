/*
 * Presents the duration question through the generic default section page, using the shared survey
 * page lambda type so it can be called like the other pages.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Forwards the earlier selections unchanged so the page can show them again; the config has to be
 * a SurveyPageNormalContentConfig, since any other subtype fails the cast.
 */
val durationPageContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { initialSelections, surveyPageSelectionConfig, onNextClicked ->
    SurveyDefaultSectionPage(
        initialSelections,
        surveyPageSelectionConfig as SurveyPageNormalContentConfig, onNextClicked
    )
}
