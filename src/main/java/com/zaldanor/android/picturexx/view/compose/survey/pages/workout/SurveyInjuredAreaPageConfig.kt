/*
 * Defines the multi-select survey page that asks which body areas are injured. Each time
 * getSelectionConfig runs, it resolves all texts through AppContext and returns a
 * SurveyPageNormalContentConfig with icon options. pageView hands that config, together with
 * pages, to SurveyDefaultSectionPage. The fromPlanSetting flag changes both the continue button
 * text and the top bar title, so the same page serves the survey and the plan settings.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts prePageResult to SurveyPageNormalContentConfig, so it must receive the object
 * built by getSelectionConfig. The preview does exactly this after pushing a context into
 * AppContext, which the string lookups need. NONE is passed as mutexKey together with isMulti =
 * true. The continue button uses lft_confirm only from plan settings and DefaultContinueButtonText
 * otherwise.
 */
class SurveyInjuredAreaPageConfig(
    val fromPlanSetting: Boolean = false
) : SurveyPageConfig(
    name = "area",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { pages, prePageResult, onNextClickListener ->
        SurveyDefaultSectionPage(
            pages,
            (prePageResult as SurveyPageNormalContentConfig),
            onNextClickListener
        )
    }, getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_area_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_area_question_bd)),
            subTitle = null,
            tipsContent = AppContext.getString(R.string.fits_h5_area_description),
            normalItems = listOfNotNull(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.NONE,
                    AppContext.getString(R.string.fits_h5_area_option_none),
                    R.drawable.icon_survey_injure_none
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.BACK,
                    AppContext.getString(R.string.fits_h5_area_option_back),
                    R.drawable.icon_survey_injure_back
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.KNEE,
                    AppContext.getString(R.string.fits_h5_area_option_knee),
                    R.drawable.icon_survey_injure_knee
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.LEG,
                    AppContext.getString(R.string.fits_h5_area_option_leg),
                    R.drawable.icon_survey_injure_leg
                ),

                when (AbtestManager.chair11Abtest()) {
                    // The shoulder option exists only when chair11Abtest() returns true. Otherwise
                    // this branch yields null and listOfNotNull drops it, so the list has seven
                    // options, with shoulders between leg and ankle, or six. The test is read on
                    // every getSelectionConfig call, not once per page instance.
                    true -> SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                        SurveyInjuryAreaKeys.SHOULDERS,
                        AppContext.getString(R.string.fits_h5_area_option_shoulder),
                        R.drawable.icon_survey_injure_shoulders
                    )

                    false -> null
                },

                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.ANKLE,
                    AppContext.getString(R.string.fits_h5_area_option_ankle),
                    R.drawable.icon_survey_injure_ankle
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyInjuryAreaKeys.WRIST,
                    AppContext.getString(R.string.fits_h5_area_option_wrist),
                    R.drawable.icon_survey_injure_wrist
                )
            ),
            isMulti = true,
            mutexKey = SurveyInjuryAreaKeys.NONE,
            continueButtonText = if(fromPlanSetting) R.string.lft_confirm else DefaultContinueButtonText
        )
    }
) {

    override val topBarTitle: String?
        get() {
        // The physical-limitations title appears only in the plan settings entry; the survey flow
        // gets null.
        return if (fromPlanSetting) AppContext.getString(R.string.lft_physical_limitations
        ) else null
    }

}
