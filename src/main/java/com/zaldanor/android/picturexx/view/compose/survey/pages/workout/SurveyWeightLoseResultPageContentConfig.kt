/*
 * Holds the finished title, the Lottie asset path and the placeholder-to-text pairs that
 * SurveyWeightLoseResultPage renders.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyWeightLoseResultPageContentConfig(
    val title: String,
    val lottiePath: String,
    val lottieTextDynamicProperty: List<Pair<String, String>>
) : SurveyPageContentConfig
