/*
 * Holds the title, body text and integer image value that a part page displays.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyPartPageContentConfig(
    val title: String,
    val content: String,
    val image: Int
) : SurveyPageContentConfig
