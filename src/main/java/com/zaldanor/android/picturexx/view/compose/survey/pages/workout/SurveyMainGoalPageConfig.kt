/*
 * Defines the single-choice main goal survey page. Its name, type and level are fixed, pageView is
 * a shared lambda, and getSelectionConfig turns the current SurveyResult into a right-icon
 * question. The options and icons in that question depend on the user's gender and the winner-flow
 * flag. The only state is the two constructor flags, which are read each time the config lambda
 * runs or topBarTitle is read. Every label is looked up through AppContext.getString at call time.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMainGoalKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * fromChangeProfile is public, while the winner-flow flag is read only by the config lambda.
 */
class SurveyMainGoalPageConfig(
    val fromChangeProfile: Boolean = false,
    private val isOnboardingIosWinnerFlow: Boolean = false
) : SurveyPageConfig(
    name = "main_goal",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = lambda445908717,
    getSelectionConfig = {
        // Male icons are only used in the iOS winner onboarding flow
        val isErectusAndOnboardingIosWinnerFlow = it.getGender() == UserGender.MALE && isOnboardingIosWinnerFlow
        SurveyPageNormalContentConfig.createRightIcon(
            title = AppContext.getString(R.string.fits_h5_main_goal_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_main_goal_question_bd)),
            subTitle = null,
            tipsContent = null,
            rightIconItems = listOfNotNull(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.LOSE_WEIGHT,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_1),
                    if (isErectusAndOnboardingIosWinnerFlow) R.drawable.icon_survey_goal_lose_weight_male else R.drawable.icon_survey_goal_lose_weight,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.BUILD_MUSCLE,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_2),
                    if (isErectusAndOnboardingIosWinnerFlow) R.drawable.icon_survey_goal_build_muscle_male else R.drawable.icon_survey_goal_build_muscle,
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.KEEP_FIT,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_3),
                    if (isErectusAndOnboardingIosWinnerFlow) R.drawable.icon_survey_goal_keep_fit_male else R.drawable.icon_survey_goal_keep_fit,
                ),
                if (isOnboardingIosWinnerFlow) {
                    // Null here drops the flexibility option through listOfNotNull. A male user in
                    // the winner flow sees three options with male icons, and any other user in
                    // that flow sees the same three with default icons. Outside the flow, every
                    // user gets four options with default icons.
                    null
                } else {
                    SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                        SurveyMainGoalKeys.IMPROVE_FLEXIBILITY,
                        AppContext.getString(R.string.lft_myprofile_maingoal_option_4),
                        R.drawable.icon_survey_goal_improve_flexibility,
                    )
                }
            ),
            isMulti = false,
        )
    },
) {
    override val topBarTitle: String?
        get() {
        // Only the change-profile entry gets a top bar title; in every other case null is
        // returned.
        return if (fromChangeProfile) AppContext.getString(R.string.lft_myprofile_maingoal) else null
    }
}
