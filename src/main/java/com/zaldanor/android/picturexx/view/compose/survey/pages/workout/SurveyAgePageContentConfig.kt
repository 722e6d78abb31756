/*
 * Holds what the age page shows: the title, optional highlighted title parts, a starting age that
 * defaults to 35, and the profile-editing flag.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyAgePageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val initAge: Int = 35,
    val fromChangeProfile: Boolean,
) : SurveyPageContentConfig
