/*
 * Defines the "new_plan_ready" page at TOP level. Its view ignores the selection and the callback
 * and passes only the content config to SurveyNewPlanReadyPage. The content is a fixed config with
 * the plan-ready title, an animation asset path and an empty list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyNewPlanReadyPageConfig : SurveyPageConfig(
    "new_plan_ready",
    SurveyPageType.NORMAL,
    SurveyPageLevel.TOP,
    { _, contentConfig, _ ->
        SurveyNewPlanReadyPage(contentConfig as SurveyNewPlanReadyPageContentConfig)
    },
    { surveyResult ->
        SurveyNewPlanReadyPageContentConfig(
            AppContext.getString(R.string.fits_h5_new_plan_is_ready),
            "anim/survey/new_plan_ready/result2.json",
            listOf()
        )
    }
)
