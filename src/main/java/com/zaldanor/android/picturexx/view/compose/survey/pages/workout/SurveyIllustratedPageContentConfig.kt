/*
 * Display data for an illustrated survey page: title, optional highlighted phrases, an image
 * resource id, body text, and a layout switch that is off by default.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyIllustratedPageContentConfig(
    val title: String,
    val highlight: List<String>? = null,
    val image: Int,
    val content: String,
    val useMaleStatementOnlyLayout: Boolean = false // Option for Male + Statement use case
) : SurveyPageContentConfig
