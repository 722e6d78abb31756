/*
 * Describes the gender survey page: a normal-level page that renders SurveyGenderPage, forwards
 * only its next callback and supplies an empty content config.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * The two ignored pageView arguments mean this page reads nothing from its content config.
 */
class SurveyGenderPageConfig(val fromChangeProfile: Boolean = false): SurveyPageConfig(
    name = "gender",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = @Composable { _, _, onNextClicked ->
        SurveyGenderPage(onNextClicked)
    },
    getSelectionConfig = { SurveyGenderPageContentConfig() }

) {
    // Returns the localized gender title only when the page is built with fromChangeProfile set to
    // true, and null otherwise.
    override val topBarTitle: String?
        get() {
            if (fromChangeProfile) {
                return AppContext.getString(R.string.lft_myprofile_gender)
            }
            return null
        }

}
