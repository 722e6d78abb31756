/*
 * Adapts the face change page to the shared survey page lambda signature used by the other survey
 * pages.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Ignores the earlier selections and needs a SurveyFaceChangeContentConfig; any other config type
 * makes the cast throw before the page is composed.
 */
val faceChangePageContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { _, surveyPageSelectionConfig, onNextClicked ->
    SurveyFaceChangePage(
        surveyPageSelectionConfig as SurveyFaceChangeContentConfig,
        onNextClicked
    )
}
