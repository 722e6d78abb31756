/*
 * Holds the age follow-up page's title and an optional titleHighs string list, which is null by
 * default.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyAfterAgePageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
) : SurveyPageContentConfig {

}
