/*
 * Defines the age step of the survey, whose content config is built from the current SurveyResult.
 * The stored age is used as the starting age, and 35 is used when getAge() returns null. The
 * fromChangeProfile flag is passed to the page and also controls the top bar title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * pageView casts the config to SurveyAgePageContentConfig, so it relies on receiving the object
 * made by getSelectionConfig. Any other type throws a ClassCastException.
 */
class SurveyAgePageConfig(
    val fromChangeProfile: Boolean = false,
) : SurveyPageConfig(
    name = "age",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onNext ->
        SurveyAgePage(config as SurveyAgePageContentConfig, onNext)
    },
    getSelectionConfig = {
        SurveyAgePageContentConfig(
            title = AppContext.getString(R.string.fits_h5_age_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_age_question_bd)),
            initAge = it.getAge() ?: 35,
            fromChangeProfile = fromChangeProfile
        )
    }
) {

    // The profile age label is shown only when the page is opened to change the profile, and there
    // is no top bar title in every other case.
    override val topBarTitle: String?
        get() = when (fromChangeProfile) {
            true -> AppContext.getString(R.string.lft_myprofile_age)
            else -> null
        }
}
