/*
 * Defines the "loading_v3" top-level advertisement page, which plays a Lottie animation chosen
 * from the survey answers. getSelectionConfig picks the asset paths by gender and an experiment
 * flag. pageView draws SurveyLoadingPage only when it is given a SurveyLoadingPageContentConfig,
 * and draws nothing for any other config.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * The JSON path and the image folder switch together, so a male result with the experiment off
 * still gets loading_v3.json and the shared images folder.
 */
class SurveyLoadingPageConfig : SurveyPageConfig(
    name = "loading_v3",
    type = SurveyPageType.ADVERTISEMENT,
    level = SurveyPageLevel.TOP,
    pageView = { _, contentConfig, onNextClicked ->
        if (contentConfig is SurveyLoadingPageContentConfig) {
            // A null result from the loading page is forwarded as an empty list, so the next-step
            // callback never receives null.
            SurveyLoadingPage({ onNextClicked(it ?: emptyList()) }, contentConfig)
        }
    },
    getSelectionConfig = { surveyResult ->

        // Male users get the male animation only while the onboarding experiment is on
        val useMaleVersion = surveyResult.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()
        SurveyLoadingPageContentConfig(
            lottiePath = if (useMaleVersion) {
                "anim/survey/loading_male/loading_v3_male.json"
            } else {
                "anim/survey/loading/loading_v3.json"
            },
            imageAssetsFolder = if (useMaleVersion) {
                "anim/survey/loading_male/images"
            } else {
                "anim/survey/loading/images"
            },
        )
    },
)
