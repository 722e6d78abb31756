/*
 * Holds the strings and the drawable resource id that the just-like-you page renders; each
 * optional highlight list belongs to the text field declared just before it.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyJustLikeYouPageContentConfig(
    val title: String,
    val highlight: List<String>? = null,
    val image: Int,
    val tips: String,
    val tipsHighlight: List<String>? = null,
    val bottomTitle: String,
    val bottomTitleHighlight: List<String>? = null,
    val bottomDesc: String
) : SurveyPageContentConfig
