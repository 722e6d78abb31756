/*
 * One slider entry, tied to an answer through its SurveyKeys value.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

data class SurveyPageSliderItemInfo(
    val surveyKey: SurveyKeys,
    val image: Any,
    val title: String,
    val desc: String
)
