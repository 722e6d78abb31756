/*
 * Wraps the emotional rendering page in the shared survey page lambda type so it can be called
 * with the same three arguments as the other pages.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Drops the earlier selections, so this page never receives them; the cast throws unless the
 * config is a SurveyEmotionalRenderingPageContentConfig.
 */
val emotionalRenderingPageContent: @Composable
    (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
) -> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
    SurveyEmotionalRenderingPage(
        surveyPageSelectionConfig as SurveyEmotionalRenderingPageContentConfig,
        onNextClicked
    )
}
