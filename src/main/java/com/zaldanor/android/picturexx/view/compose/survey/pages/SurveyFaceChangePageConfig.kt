/*
 * Defines the fixed "face_change" survey page. Its config holds two localized strings read through
 * AppContext and Lottie asset paths under anim/survey/face_change, and SurveyFaceChangePage
 * renders it. isSkip decides from the survey result whether the page is skipped.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * getSelectionConfig ignores the survey result, so every user who sees this page gets the same
 * content. Its return type matches the cast in the content lambda.
 */
class SurveyFaceChangePageConfig : SurveyPageConfig(
    name = "face_change",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    content = { _, config, onNextClicked -> SurveyFaceChangePage(config as SurveyFaceChangeContentConfig, onNextClicked) },
    getSelectionConfig = {
        SurveyFaceChangeContentConfig(
            title = AppContext.getString(R.string.lft_ios_onboarding_face_changes),
            lottiePath = "anim/survey/face_change/face_change.json",
            lottieImagePath = "anim/survey/face_change/images",
            bottomDesc = AppContext.getString(R.string.lft_ios_onboarding_remove_roundness)
        )
    }
) {

    // Shown only to non-male users whose target weight is below their current weight
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val gender = surveyResult.gender
        // If either weight is missing, the page is skipped.
        val currentWeight = surveyResult.currentWeight ?: return true
        val targetWeight = surveyResult.targetWeight ?: return true
        // For example, a female user with current 70 and target 65 gives 65 < 70, so the page is
        // not skipped. A target equal to or above the current weight skips it.
        return gender == UserGender.MALE || !(targetWeight.rawValue < currentWeight.rawValue)
    }
}
