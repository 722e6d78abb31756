/*
 * Defines the new plan ready page, which shows a title and a Lottie animation loaded from a fixed
 * asset path. Its config ignores the SurveyResult and passes no dynamic text properties.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * Unlike the main goal and motivates pages, this page sets its level to TOP rather than NORMAL.
 */
class SurveyNewPlanReadyPageConfig : SurveyPageConfig(
    name = "new_plan_ready",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.TOP,
    pageView = lambda1882989321,
    getSelectionConfig = {
        SurveyNewPlanReadyPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_new_plan_is_ready),
            lottiePath = "anim/survey/new_plan_ready/result2.json",
            lottieTextDynamicProperty = emptyList()
        )
    }
)
