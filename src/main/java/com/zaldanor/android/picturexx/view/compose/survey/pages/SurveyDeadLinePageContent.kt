/*
 * Supplies two composable lambdas with the shared survey signature that both render the deadline
 * page from its own config and callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Discards the earlier selections and casts the config, so the config must be a
 * SurveyDeadLinePageContentConfig or a ClassCastException is raised.
 */
val deadLinePageContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { _, surveyPageContentConfig, onNextClicked ->
    SurveyDeadLinePage(
        surveyPageContentConfig as SurveyDeadLinePageContentConfig,
        onNextClicked
    )
}

/**
 * Has the same body as deadLinePageContent, so both values render the deadline page identically
 * for the same config and callback.
 */
val deadLinePageAltContent: @Composable (
    surveySelectedOptionList: List<SurveySelectedOption>,
    SurveyPageContentConfig,
    onNextClickSuccessCallback: (List<SurveySelectedOption>?) -> Unit
)
-> Unit = { _, surveyPageContentConfig, onNextClicked ->
    SurveyDeadLinePage(
        surveyPageContentConfig as SurveyDeadLinePageContentConfig,
        onNextClicked
    )
}
