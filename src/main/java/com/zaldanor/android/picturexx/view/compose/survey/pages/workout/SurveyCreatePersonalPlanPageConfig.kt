/*
 * Defines the top-level "create_personal_plan" page. getSelectionConfig fills four text lines;
 * item2 places the BMR from surveyResult between a prefix string and a unit string. pageView casts
 * the config, draws SurveyCreatePersonalPlanPage, and forwards its result to onNext.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import java.util.Locale

class SurveyCreatePersonalPlanPageConfig : SurveyPageConfig(
    name = "create_personal_plan",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.TOP,
    pageView = { _, config, onNext -> SurveyCreatePersonalPlanPage(config as SurveyCreatePersonalPlanPageContentConfig) { onNext(it ?: emptyList()) } },
    getSelectionConfig = { surveyResult ->
        SurveyCreatePersonalPlanPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_loading_step_1),
            item1 = AppContext.getString(R.string.fits_h5_loading_step_2),
            item2 = AppContext.getString(R.string.fits_h5_loading_step_3) +
                    String.format(Locale.ENGLISH, "%.1f", surveyResult.getBmr()) +
                    AppContext.getString(R.string.fits_h5_loading_step_3_unit),
            item3 = AppContext.getString(R.string.fits_h5_loading_step_4)
        )
    }
)
