/*
 * Wraps the standard left-selector content together with the isMale flag computed by the
 * focus-area page config, so both reach the focus-area page as one object.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig

internal data class SurveyFocusAreaContentConfig(
    val contentConfig: SurveyPageNormalContentConfig,
    val isMale: Boolean,
) : SurveyPageContentConfig
