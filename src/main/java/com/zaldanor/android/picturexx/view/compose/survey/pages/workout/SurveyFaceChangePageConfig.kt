package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * The cast in pageView holds only while getSelectionConfig returns a
 * SurveyFaceChangeContentConfig.
 */
class SurveyFaceChangePageConfig : SurveyPageConfig(
    name = "face_change",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, contentConfig, onSelected ->
        SurveyFaceChangePage(
            contentConfig as SurveyFaceChangeContentConfig,
            { onSelected(it ?: emptyList()) },
        )
    },
    getSelectionConfig = {
        SurveyFaceChangeContentConfig(
            title = AppContext.getString(R.string.lft_ios_onboarding_face_changes),
            lottiePath = "anim/survey/face_change/face_change.json",
            lottieImagePath = "anim/survey/face_change/images",
            bottomDesc = AppContext.getString(R.string.lft_ios_onboarding_remove_roundness
            )
        )
    }
) {
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val gender = surveyResult.getGender()
        val currentWeight = surveyResult.getCurrentWeight() ?: return true
        val targetWeight = surveyResult.getTargetWeight() ?: return true
        // Shown only for non-male users with both weights set whose target is strictly below
        // current (e.g. 80 → 75). Equal weights, a higher target or a missing weight skip it; a
        // null gender does not.
        return gender == UserGender.MALE || !(targetWeight.rawValue < currentWeight.rawValue)
    }

}
