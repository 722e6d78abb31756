/*
 * Holds the age-anxiety page's title and its optional highlight strings, which default to null.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyAfterAgePageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
) : SurveyPageContentConfig
