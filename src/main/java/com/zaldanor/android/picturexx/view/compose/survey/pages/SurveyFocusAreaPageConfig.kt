/*
 * Defines the focus-area survey page under the key "focus_area", a normal page type and level
 * whose view is drawn by SurveyPageContent, the same way as the fitness-level page. Its selection
 * config is built through createLeftSelector with a question title, one description line and five
 * left-selector options shown in this order: arms, belly, butt, legs and full body. Each option
 * pairs a SurveyFocusAreaKeys value with its display text, read from AppContext whenever the
 * config is requested. FULL_BODY is also passed separately as singlePick.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFocusAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * Unlike the fitness-level config, this class is final and has no constructor parameters or
 * overrides. The survey result passed to getSelectionConfig is never read, so the same five
 * options are built whatever result is supplied.
 */
class SurveyFocusAreaPageConfig : SurveyPageConfig(
    pageSurveyKey = "focus_area",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    _pageView = { selectedKeys, contentConfig, onSelectionChange ->
        SurveyPageContent(selectedKeys, contentConfig, onSelectionChange)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createLeftSelector(
            questionTitle = AppContext.getString(R.string.fits_h5_focus_area_question),
            questionDescriptionListText = listOf(AppContext.getString(R.string.fits_h5_focus_area_question_bd)),
            questionSelections = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.ARMS,
                    AppContext.getString(R.string.lft_arms)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.BELLY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_2)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.BUTT,
                    AppContext.getString(R.string.fits_h5_focus_area_option_3)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.LEGS,
                    AppContext.getString(R.string.lft_legs)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.FULL_BODY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_5)
                ),
            ),
            singlePick = SurveyFocusAreaKeys.FULL_BODY
        )
    }
)
