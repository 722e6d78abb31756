/*
 * Builds the duration question page of the survey. The page's content is a list of four left-icon
 * options, and each option joins a SurveyDurationKeys key, a localized label and an icon.
 * getSelectionConfig produces this content, and pageView draws it with SurveyDefaultSectionPage.
 * The continue button is always shown and uses the confirm string as its label.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyDurationKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts its content config to SurveyPageNormalContentConfig, so it only works with
 * content built by getSelectionConfig, and any other config type throws ClassCastException.
 * getSelectionConfig ignores the results passed to it, so the options are the same whatever was
 * answered before.
 */
class SurveyDurationPageConfig : SurveyPageConfig(
    name = "duration",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { results, contentConfig, onResult -> SurveyDefaultSectionPage(results, (contentConfig as SurveyPageNormalContentConfig), onResult) },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            AppContext.getString(R.string.lft_h5_plan_setting_duration_question),
            emptyList(),
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyDurationKeys.DURATION_LESS_THEN_10,
                    AppContext.getString(R.string.lft_ios_plan_setting_duration_option_1),
                    R.drawable.icon_workout_duration_10,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyDurationKeys.DURATION_10_TO_20,
                    AppContext.getString(R.string.lft_ios_plan_setting_duration_option_2),
                    R.drawable.icon_workout_duration_20,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyDurationKeys.DURATION_20_TO_30,
                    AppContext.getString(R.string.lft_ios_plan_setting_duration_option_3),
                    R.drawable.icon_workout_duration_30,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyDurationKeys.DURATION_30_PLUS,
                    AppContext.getString(R.string.lft_ios_plan_setting_duration_option_4),
                    R.drawable.icon_workout_duration_30_plus,
                )
            ),
            forceShowContinue = true,
            continueButtonText = R.string.lft_confirm,
        )
    }
) {
    // The title is not stored: every read resolves the string through AppContext again.
    override val topBarTitle: String?
        get() {
        // This resource is separate from the question text shown in the page body.
        return AppContext.getString(R.string.lft_ios_plan_setting_duration)
    }
}
