/*
 * Data holder for one survey page's title, two description texts and two animation paths, usable
 * wherever a SurveyPageContentConfig is expected.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyWellDonePageContentConfig(
    val title: String,
    val desc1: String,
    val desc2: String,
    val lottiePath1: String,
    val lottiePath2: String,
): SurveyPageContentConfig
