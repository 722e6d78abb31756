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
import com.zaldanor.android.picturexx.view.compose.survey.util.getDefaultContinueButtonText

/**
 * Injury area question. fromPlanSetting switches the top bar title and uses the confirm label for
 * the continue button. NONE is passed as toggleType alongside the option list.
 */
class SurveyInjuredAreaPageConfig(
    val fromPlanSetting: Boolean = false
) : SurveyPageConfig(
    key = "area",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { pages, prePageResult, onNextClickListener ->
        SurveyNormalPage(
            pages,
            prePageResult,
            onNextClickListener
        )
    }, getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = getString(AppContext, R.string.fits_h5_area_question),
            highlight = listOf(getString(AppContext, R.string.fits_h5_area_question_bd)),
            subTitle = null,
            description = getString(AppContext, R.string.fits_h5_area_description),
            items = listOfNotNull(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.NONE,
                    text = getString(AppContext, R.string.fits_h5_area_option_none),
                    iconResId = R.drawable.icon_survey_injure_none
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.BACK,
                    text = getString(AppContext, R.string.fits_h5_area_option_back),
                    iconResId = R.drawable.icon_survey_injure_back
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.KNEE,
                    text = getString(AppContext, R.string.fits_h5_area_option_knee),
                    iconResId = R.drawable.icon_survey_injure_knee
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.LEG,
                    text = getString(AppContext, R.string.fits_h5_area_option_leg),
                    iconResId = R.drawable.icon_survey_injure_leg
                ),

                when (AbtestManager.chair11Abtest()) {
                    // The shoulders option exists only when chair11Abtest() is true. The false
                    // branch yields null, which listOfNotNull drops. When present, shoulders sits
                    // between leg and ankle.
                    true -> SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                        key = SurveyInjuryAreaKeys.SHOULDERS,
                        text = getString(AppContext, R.string.fits_h5_area_option_shoulder),
                        iconResId = R.drawable.icon_survey_injure_shoulders
                    )

                    false -> null
                },

                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.ANKLE,
                    text = getString(AppContext, R.string.fits_h5_area_option_ankle),
                    iconResId = R.drawable.icon_survey_injure_ankle
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyInjuryAreaKeys.WRIST,
                    text = getString(AppContext, R.string.fits_h5_area_option_wrist),
                    iconResId = R.drawable.icon_survey_injure_wrist
                )
            ),
            showBottomSheet = true,
            toggleType = SurveyInjuryAreaKeys.NONE,
            continueButtonText = if(fromPlanSetting) R.string.lft_confirm else getDefaultContinueButtonText()
        )
    }
) {

    // The title appears only when opened from plan settings. Otherwise it stays null, like the
    // other survey pages.
    override fun getTopBarTitle(): String? {
        return if (fromPlanSetting) getString(
            AppContext,
            R.string.lft_physical_limitations
        ) else null
    }

}
