/*
 * Registers the "welldone" survey page as a top-level advertisement page. getSelectionConfig
 * builds its content, made of a localized title, two localized descriptions and two Lottie asset
 * paths, and pageView casts that content back and renders SurveyWellDonePage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyWellDonePageConfig : SurveyPageConfig(
    name = "welldone",
    type = SurveyPageType.ADVERTISEMENT,
    level = SurveyPageLevel.TOP,
    pageView = { _, contentConfig, onSelectedCallback ->
        SurveyWellDonePage(contentConfig as SurveyWellDonePageContentConfig, { onSelectedCallback(it ?: emptyList()) })
    },
    getSelectionConfig = {
        SurveyWellDonePageContentConfig(
            title = AppContext.getString(R.string.lft_welldone),
            desc1 = AppContext.getString(R.string.fits_h5_well_done_description),
            desc2 = AppContext.getString(R.string.fits_h5_well_done_create_plan),
            lottiePath1 = "anim/survey/welldone/well_done.json",
            lottiePath2 = "anim/survey/welldone/sky_fall.json"
        )
    }
)
