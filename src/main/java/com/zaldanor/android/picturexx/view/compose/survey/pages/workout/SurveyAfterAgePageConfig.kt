/*
 * Defines the age-anxiety page, whose content is only a title with highlight strings and whose
 * view is SurveyAfterAgePage. pageView ignores the page argument. It adapts the view's nullable
 * callback so validationError always receives a list, which is empty when null is reported.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * Beyond the age rule, isSkip also drops the page for MALE users while
 * AbtestManager.isOnboardingIosWinnerEnable() is true. For example, a female aged 50 sees it,
 * while a male aged 50 sees it only with that flag off. A missing age becomes 0, which is below
 * 45, so the page is skipped.
 */
class SurveyAfterAgePageConfig: SurveyPageConfig(
    name = "age_anxiety",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, content, validationError -> SurveyAfterAgePage(content as SurveyAfterAgePageContentConfig) { validationError(it ?: emptyList()) } },
    getSelectionConfig = { _ -> SurveyAfterAgePageContentConfig(
        title = AppContext.getString(R.string.lfh5_afterage_title),
        titleHighs = listOf(AppContext.getString(R.string.lfh5_afterage_title_bd)),
    ) }
) {
    // Shown only to users aged 45 or older; an unknown age skips the page
    override fun isSkip(surveyResult: SurveyResult): Boolean =
        (surveyResult.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable() ) || ((surveyResult.getAge()?:0) < 45)
}
