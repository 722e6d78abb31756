/*
 * Builds top-level survey pages whose name and content builder come from the caller and whose view
 * is always SurveyPartPage, forwarding that page's result to the survey callback and turning a
 * null result into an empty list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * getSelectionConfig must return a SurveyPartPageContentConfig, or the cast in pageView throws
 * ClassCastException.
 */
internal class SurveyPartPageConfig(
    name: String,
    getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig,
) : SurveyPageConfig(
    name = name,
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.TOP,
    pageView = { _, config, onNextClicked ->
        SurveyPartPage(config as SurveyPartPageContentConfig) { onNextClicked(it ?: emptyList()) }
    },
    getSelectionConfig = getSelectionConfig
)
