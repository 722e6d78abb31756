/*
 * Carries the title, the Lottie animation and image asset paths, and the bottom text for the
 * face-change page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyFaceChangeContentConfig(
    val title: String,
    val lottiePath: String,
    val lottieImagePath: String,
    val bottomDesc: String
) : SurveyPageContentConfig
