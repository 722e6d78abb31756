/*
 * Builds the focus-area survey page, whose content depends on the answers collected so far. The
 * selection builder reads the gender from the survey result. It uses the male option list only
 * when the gender is male and the AbtestManager check also passes, and otherwise it uses the
 * default list. Both lists hold the same five keys, but in a different order and with different
 * labels for some keys. The chosen content is wrapped together with that flag in a
 * SurveyFocusAreaContentConfig, which pageView casts to before rendering, so any other content
 * config throws ClassCastException.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFocusAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * Worked case: a male user whose AbtestManager check returns false gets the default list, which
 * starts with ARMS, and isMale is false. When the check returns true, the list starts with BELLY
 * shown under the chest string, and BUTT is shown under the abs string. The stored keys stay BELLY
 * and BUTT, so anything reading the answers sees the same keys either way. A female user always
 * gets the default list. FULL_BODY is passed as mutexKey in both branches, and it is last in both
 * lists.
 */
class SurveyFocusAreaPageConfig : SurveyPageConfig(
    name = "focus_area",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, config, onNextClicked ->
        SurveyFocusAreaPage(initialSelections, config as SurveyFocusAreaContentConfig, onNextClicked)
    },
    getSelectionConfig = { surveyResult ->
        val isMale = surveyResult.getGender() == UserGender.MALE
                && AbtestManager.isOnboardingIosWinnerEnable()
        SurveyFocusAreaContentConfig(
            SurveyPageNormalContentConfig.createLeftSelector(
                title = AppContext.getString(R.string.fits_h5_focus_area_question),
                titleHighs = listOf(AppContext.getString(R.string.fits_h5_focus_area_question_bd)),
                leftSelectorItems = if (isMale) listOf(
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.BELLY, AppContext.getString(R.string.lf_onboarding_focus_area_chest),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.ARMS, AppContext.getString(R.string.lft_arms),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.BUTT, AppContext.getString(R.string.lf_onboarding_focus_area_abs),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.LEGS, AppContext.getString(R.string.lft_legs),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.FULL_BODY, AppContext.getString(R.string.fits_h5_focus_area_option_5),
                    )
                )
                else listOf(
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.ARMS, AppContext.getString(R.string.lft_arms),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.BELLY, AppContext.getString(R.string.fits_h5_focus_area_option_2),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.BUTT, AppContext.getString(R.string.fits_h5_focus_area_option_3),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.LEGS, AppContext.getString(R.string.lft_legs),
                    ),
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                        SurveyFocusAreaKeys.FULL_BODY, AppContext.getString(R.string.fits_h5_focus_area_option_5),
                    )
                ),
                mutexKey = SurveyFocusAreaKeys.FULL_BODY
            ),
            isMale
        )
    }
)
