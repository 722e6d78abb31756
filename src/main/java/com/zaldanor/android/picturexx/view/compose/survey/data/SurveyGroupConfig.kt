package com.zaldanor.android.picturexx.view.compose.survey.data

/**
 * A survey group: an internal name, a display label and its pages in list order.
 */
data class SurveyGroupConfig(
    val name: String,
    val displayName: String,
    val pages: List<SurveyPageConfig>
)
