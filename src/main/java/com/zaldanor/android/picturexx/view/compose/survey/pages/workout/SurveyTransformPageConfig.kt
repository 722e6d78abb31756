/*
 * Configures the "body_transform" survey page. getSelectionConfig reads the survey result and
 * picks a Lottie animation by main goal. It then builds a list of layer overrides as (layer name,
 * value, Lottie property) triples: text replacements for the two day labels, plus mirroring
 * entries when the app runs in Arabic. Everything is packed into a
 * SurveyTransformPageContentConfig, which pageView casts back and hands to SurveyTransformPage.
 * When that page reports null, the next step receives an empty list. isSkip drops the page for
 * male users when the AB flag is on.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.ScaleXY
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * pageView ignores the earlier selections; the content is built from the config.
 */
class SurveyTransformPageConfig : SurveyPageConfig(
    name = "body_transform",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onNextClicked ->
        SurveyTransformPage(config as SurveyTransformPageContentConfig) { onNextClicked(it ?: emptyList()) }
    },
    getSelectionConfig = {
        val jsonPath1 =
            when ((it.getMainGoal() ?: Goal.LOSE_WEIGHT_FOR_GOOD) == Goal.GAIN_WEIGHT) {
                // A null main goal falls back to LOSE_WEIGHT_FOR_GOOD. Only GAIN_WEIGHT picks the
                // build-muscle file; a null goal or any other goal gets the lose-weight file.
                true -> "anim/survey/transform/survey_transform_buildmuscle.json"
                else -> "anim/survey/transform/survey_transform_loseweight.json"
            }
        val params1 = arrayListOf<Triple<String, Any, Any>>(
            Triple(
                "Day 1",
                AppContext.getString(R.string.lft_ios_day28_popup_day_1).processArabicText(),
                LottieProperty.TEXT
            ),
            Triple(
                "Day 28",
                AppContext.getString(R.string.lft_ios_day28_popup_day_28).processArabicText(),
                LottieProperty.TEXT
            ),
        )
        // Mirror the animation layers for right-to-left text
        if (LazyFitUtil.isArabic()) {
            // ScaleXY(-1f, 1f) flips the named layer horizontally and keeps its vertical scale.
            params1.add(
                Triple(
                    "形状图层 9",
                    ScaleXY(-1f, 1f),
                    LottieProperty.TRANSFORM_SCALE
                )
            )
            // The value here is the Boolean from isArabic(), which is always true inside this
            // branch. How it maps to a position is decided by the code that applies the list.
            params1.add(
                Triple(
                    "Day 1",
                    LazyFitUtil.isArabic(),
                    LottieProperty.TRANSFORM_POSITION
                )
            )
            // This entry mirrors the one above, but for the "Day 28" label.
            params1.add(
                Triple(
                    "Day 28",
                    LazyFitUtil.isArabic(),
                    LottieProperty.TRANSFORM_POSITION
                )
            )
        }
        SurveyTransformPageContentConfig(
            title = AppContext.getString(R.string.lft_ios_onboarding_your_body_will_transform),
            titleHighs = listOf(
                AppContext.getString(R.string.lft_ios_onboarding_your_body_will_transform_high_light
                ),
            ),
            lottiePath = jsonPath1,
            lottieImagesPath = "anim/survey/transform/images",
            lottieTextDynamicProperty = params1.toList(),
        )
    }
) {
    // Each read builds a new Triple: white at 20% alpha first, then opaque white twice.
    override val topProgressColor: Triple<Color, Color, Color?>
        get() {
        return Triple(Color.White.copy(alpha = 0.2f), Color.White, Color.White)
    }

    // Both conditions must hold to skip, so female or other genders always see the page, and so do
    // male users while the AB flag is off.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        return surveyResult.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()
    }
}
