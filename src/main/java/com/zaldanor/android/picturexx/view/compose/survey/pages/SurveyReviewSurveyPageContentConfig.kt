/*
 * Carries the review page's content: a title, an optional titleHighs list that is null by default,
 * and the review cards.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyReviewSurveyPageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val reviewItems: List<SurveyReviewItemInfo>
) : SurveyPageContentConfig
