/*
 * Holds the review page's title, its review cards and titleHighs, which is null unless given.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyReviewSurveyPageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val reviewItems: List<SurveyReviewItemInfo>
): SurveyPageContentConfig
