/*
 * Holds the title, two description strings and two Lottie asset paths for a survey page's content.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyWellDonePageContentConfig(
    val title: String,
    val desc1: String,
    val desc2: String,
    val lottiePath1: String,
    val lottiePath2: String,
) :SurveyPageContentConfig
