/*
 * Carries the Lottie file path and its matching image folder, which SurveyLoadingPageConfig passes
 * to SurveyLoadingPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyLoadingPageContentConfig(
    val lottiePath: String,
    val imageAssetsFolder: String,
) : SurveyPageContentConfig
