/*
 * Defines the "lazyfit_users" survey page, whose content is built on demand from the user's survey
 * data. getSelectionConfig turns that data into a SurveyJustLikeYouPageContentConfig of localized
 * strings and a background image. pageView casts the config it receives back to that type before
 * rendering SurveyJustLikeYouPage. A null result from the page reaches onNextClicked as an empty
 * list, so the caller always gets a non-null list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyTotalUserCount

/**
 * The same surveyTotalUserCount value is both formatted into tips and listed in tipsHighlight, so
 * the highlighted text matches the number shown.
 */
class SurveyJustLikeYouPageConfig : SurveyPageConfig(
    name = "lazyfit_users",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onNextClicked -> SurveyJustLikeYouPage(config as SurveyJustLikeYouPageContentConfig) { onNextClicked(it ?: emptyList()) } },
    getSelectionConfig = { data ->
        val isAbtest =
            data.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()
        SurveyJustLikeYouPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_lazyfit_users_title),
            highlight = listOf(
                AppContext.getString(R.string.fits_h5_lazyfit_users_title_bd)
            ),
            image = if (isAbtest) {
                // This background is used only when the gender is MALE and the onboarding test
                // flag is on; if either condition fails, the default background below is used.
                R.drawable.icon_survey_just_like_you_bg_male
            } else {
                R.drawable.icon_survey_just_like_you_bg
            },
            tips = AppContext.getString(
                R.string.fits_h5_lazyfit_users_number,
                surveyTotalUserCount
            ),
            tipsHighlight = listOf(surveyTotalUserCount),
            bottomTitle = AppContext.getString(R.string.fits_h5_lazyfit_users_description_title),
            bottomTitleHighlight = listOf(
                AppContext.getString(R.string.fits_h5_lazyfit_users_description_title_bd)
            ),
            bottomDesc = AppContext.getString(R.string.fits_h5_lazyfit_users_description_text)
        )
    }
)
