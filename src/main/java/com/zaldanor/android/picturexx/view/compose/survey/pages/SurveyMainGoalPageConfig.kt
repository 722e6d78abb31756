/*
 * Defines the "main_goal" survey page. It is a normal-type, normal-level page drawn by
 * SurveyNormalPage, which receives the selected keys, the content config and the change callback
 * as they are. Its content lambda builds a right-icon content config from localized strings read
 * through AppContext: the goal question, one body line and four goal options. Each option pairs a
 * SurveyMainGoalKeys key with a title and a drawable. The only per-instance state is
 * fromChangeProfile, and it affects just the top bar title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMainGoalKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * fromChangeProfile defaults to false, so callers can build the page without arguments. Passing
 * true changes only getTopBarTitle; the options and texts stay the same.
 */
class SurveyMainGoalPageConfig(val fromChangeProfile: Boolean = false) : SurveyPageConfig(
    "main_goal",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    { selectedKeys, contentConfig, onSelectionChange ->
        SurveyNormalPage(selectedKeys, contentConfig, onSelectionChange)
    },
    {
        // createRightIcon takes, by position, the question, a one-item body list, two nulls, the
        // option list and false. The trailing comma and blank line after the fourth option add no
        // element, so the list holds exactly four items.
        SurveyPageNormalContentConfig.createRightIcon(
            AppContext.getString(R.string.fits_h5_main_goal_question),
            listOf(AppContext.getString(R.string.fits_h5_main_goal_question_bd)),
            null,
            null,
            listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    key = SurveyMainGoalKeys.LOSE_WEIGHT,
                    title = AppContext.getString(R.string.lft_myprofile_maingoal_option_1),
                    iconResId = R.drawable.icon_survey_goal_lose_weight
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    key = SurveyMainGoalKeys.BUILD_MUSCLE,
                    title = AppContext.getString(R.string.lft_myprofile_maingoal_option_2),
                    iconResId = R.drawable.icon_survey_goal_build_muscle
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    key = SurveyMainGoalKeys.KEEP_FIT,
                    title = AppContext.getString(R.string.lft_myprofile_maingoal_option_3),
                    iconResId = R.drawable.icon_survey_goal_keep_fit
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    key = SurveyMainGoalKeys.IMPROVE_FLEXIBILITY,
                    title = AppContext.getString(R.string.lft_myprofile_maingoal_option_4),
                    iconResId = R.drawable.icon_survey_goal_improve_flexibility
                ),

                ),
            false
        )
    }
) {
    // Gives the profile main goal title only when fromChangeProfile is true. For example,
    // SurveyMainGoalPageConfig(true) yields that string, and SurveyMainGoalPageConfig() yields
    // null.
    override fun getTopBarTitle(): String? {
        return if (fromChangeProfile) {
            AppContext.getString(R.string.lft_myprofile_maingoal)
        } else {
            null
        }
    }
}
