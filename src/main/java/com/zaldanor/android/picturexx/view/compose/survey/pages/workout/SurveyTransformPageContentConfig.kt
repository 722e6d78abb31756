/*
 * Holds one survey page's content settings (a title, optional titleHighs strings and two Lottie
 * path strings) as a SurveyPageContentConfig.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

/**
 * Only title, lottiePath and lottieImagesPath are required; titleHighs defaults to null and
 * lottieTextDynamicProperty to an empty list.
 */
data class SurveyTransformPageContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val lottiePath: String,
    val lottieImagesPath: String,
    val lottieTextDynamicProperty: List<Triple<String, Any?, Any?>> = emptyList(),
) : SurveyPageContentConfig
