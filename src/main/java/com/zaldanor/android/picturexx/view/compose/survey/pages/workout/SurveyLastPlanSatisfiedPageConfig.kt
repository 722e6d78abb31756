/*
 * Defines the "last_plan_satisfied" survey page at normal type and level. Its view passes the
 * selected keys, the content config and the callback straight to SurveyDefaultSectionPage. Its
 * selection config builds a titled list of five options, each pairing a
 * SurveyLastPlanSatisfiedKeys value with a localized label and a left-side icon. Strings are
 * looked up only when getSelectionConfig is invoked, so a context must already be pushed into
 * AppContext, as the preview does first.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyLastPlanSatisfiedKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig without checking it, so it must
 * only receive the object this class's getSelectionConfig returns; any other type throws
 * ClassCastException. The SurveyResult argument is not read, so every call yields the same five
 * options in a fixed order, from "more energized" to "not much". createNormal receives an empty
 * list and a null positionally ahead of the named normalItems.
 */
class SurveyLastPlanSatisfiedPageConfig : SurveyPageConfig(
    name = "last_plan_satisfied",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelected ->
        SurveyDefaultSectionPage(selectedKeys, contentConfig as SurveyPageNormalContentConfig, onSelected)
    },
    getSelectionConfig = {

        val title = AppContext.getString(R.string.fits_h5_last_plan_satisfied_title)

        SurveyPageNormalContentConfig.createNormal(
            title,
            emptyList(),
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanSatisfiedKeys.FEEL_MORE_ENERGIZED,
                    AppContext.getString(R.string.fits_h5_last_plan_satisfied_option_1),
                    R.drawable.icon_survey_last_plan_energized
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanSatisfiedKeys.FLEXIBILITY_INCREASED,
                    AppContext.getString(R.string.fits_h5_last_plan_satisfied_option_2),
                    R.drawable.icon_survey_last_plan_flexibility
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanSatisfiedKeys.FEEL_STRONGER,
                    AppContext.getString(R.string.fits_h5_last_plan_satisfied_option_3),
                    R.drawable.icon_survey_last_plan_stronger
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanSatisfiedKeys.MORE_CONFIDENT_HAPPIER,
                    AppContext.getString(R.string.fits_h5_last_plan_satisfied_option_4),
                    R.drawable.icon_survey_last_plan_confident
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanSatisfiedKeys.NOT_MUCH,
                    AppContext.getString(R.string.fits_h5_last_plan_satisfied_option_5),
                    R.drawable.icon_survey_last_plan_not_much
                )
            )
        )
    }
)
