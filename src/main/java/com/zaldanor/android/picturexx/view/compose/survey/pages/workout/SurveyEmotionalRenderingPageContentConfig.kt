/*
 * Holds a title and two pictures typed Any, so each picture may be a resource ID or a value from
 * the manager.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyEmotionalRenderingPageContentConfig(
    val title: String,
    val images: Pair<Any, Any>,
) : SurveyPageContentConfig
