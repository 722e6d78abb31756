/*
 * Holds the height page's display data: the question title, highlighted phrases, the starting
 * unit, the starting value in that unit, and the profile-change flag.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

data class SurveyHeightPageContentConfig(
    val title: String,
    val highlight: List<String>,
    val defaultHeightUnit: Unit,
    val defaultHeightValue: Float,
    val fromChangeProfile: Boolean
) : SurveyPageContentConfig
