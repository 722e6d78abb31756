/*
 * Holds the title and animation settings for the plan-ready survey page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import kotlin.Pair

/**
 * lottiePath names an asset file, which is loaded through LottieCompositionSpec.Asset.
 */
data class SurveyNewPlanReadyPageContentConfig(val title: String,
                                               val lottiePath: String, // lottie动画
                                               val lottieTextDynamicProperty: List<Pair<String, String>>): SurveyPageContentConfig
