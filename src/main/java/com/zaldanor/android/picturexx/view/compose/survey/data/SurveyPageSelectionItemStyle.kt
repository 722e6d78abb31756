/*
 * Describes how one selectable row on a survey page is drawn, and every variant carries the
 * SurveyKeys value it answers plus its title. Because the interface is sealed, a when over a style
 * can cover all four variants without an else branch.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import com.zaldanor.android.picturexx.business.R

sealed interface SurveyPageSelectionItemStyle {
    val key: SurveyKeys
    val title: String

    data class SurveyPageSelectionItemLeftIconStyle(
        override val key: SurveyKeys,
        override val title: String,
        val icon: Int? = null
    ) : SurveyPageSelectionItemStyle

    data class SurveyPageSelectionItemRightIconStyle(
        override val key: SurveyKeys,
        override val title: String,
        val icon: Int
    ) : SurveyPageSelectionItemStyle

    /**
     * Both selector variants default their off and on images to the survey selector drawables, so
     * callers need to pass only key and title.
     */
    data class SurveyPageSelectionItemLeftSelectorStyle(
        override val key: SurveyKeys,
        override val title: String,
        val unselectedIcon: Int = R.drawable.icon_survey_selector_off,
        val selectedIcon: Int = R.drawable.icon_survey_selector_on
    ) : SurveyPageSelectionItemStyle

    data class SurveyPageSelectionItemRightSelectorStyle(
        override val key: SurveyKeys,
        override val title: String,
        val unselectedIcon: Int = R.drawable.icon_survey_selector_off,
        val selectedIcon: Int = R.drawable.icon_survey_selector_on
    ) : SurveyPageSelectionItemStyle
}
