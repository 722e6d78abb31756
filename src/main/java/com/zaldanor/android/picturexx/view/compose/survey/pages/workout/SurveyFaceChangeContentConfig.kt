/*
 * Holds the face-change page content: a title, Lottie animation and image paths, and a bottom
 * description.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyFaceChangeContentConfig(
    val title: String,
    val lottiePath: String,
    val lottieImagePath: String,
    val bottomDesc: String
) : SurveyPageContentConfig
