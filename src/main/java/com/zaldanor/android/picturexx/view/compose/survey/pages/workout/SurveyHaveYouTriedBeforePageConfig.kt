/*
 * Defines a single-choice yes/no survey page asking whether the user has tried a workout type tied
 * to the ad plan type. The question text and its highlighted term are built from
 * AdWorkoutTypeMapping.planType, falling back to a fixed walking string. The page is shown only
 * when the creative A/B test is enabled and the plan type maps to a SurveyWorkoutTypeKeys value.
 * In that same case prepare records a workout_places answer for the mapped key.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.surveyName
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyOptionYesOrNoKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * getSelectionConfig builds a new config on each call, so the title follows the mapping's plan
 * type at that moment. The same display string is passed as the title argument and as the only
 * element of titleHighs.
 */
class SurveyHaveYouTriedBeforePageConfig : SurveyPageConfig(
    name = "have_you_tried_before",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { prevSelectedOptionList, selectionConfig, onNextClicked ->
        SurveyDefaultSectionPage(prevSelectedOptionList, (selectionConfig as SurveyPageNormalContentConfig), onNextClicked)
    },
    getSelectionConfig = {
        val planType = AdWorkoutTypeMapping.planType
        // Falls back to the default workout name when no ad plan type or title is known
        val workoutTypeForDisplay = planType?.let {
            AdWorkoutTypeMapping.getSurveyTitle(
                it,
                it.surveyName
            )
        } ?: AppContext.getString(R.string.lft_tai_chi_walking)
        SurveyPageNormalContentConfig.Companion.createNormal(
            title = AppContext.getString(R.string.lft_tried_walking_question,
                workoutTypeForDisplay
            ),
            titleHighs = listOf(workoutTypeForDisplay),
            null,
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyOptionYesOrNoKeys.YES,
                    AppContext.getString(R.string.fits_h5_yes_or_no_option_yes),
                    null
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyOptionYesOrNoKeys.NO,
                    AppContext.getString(R.string.fits_h5_yes_or_no_option_no),
                    null
                )
            ),
            isMulti = false
        )
    }
) {
    // Example: with the test enabled and a plan type for which fromPlanType returns key K, the
    // result gains pageName workout_places with one option (K, empty value). If any of the three
    // checks fails, only super.prepare takes effect.
    override fun prepare(surveyResult: SurveyResult) {
        super.prepare(surveyResult)
        val creativeEnable = AbtestManager.isCreativeEnable()
        // fromPlanType may receive a null planType here. That case is rejected by the explicit
        // null check below, whatever this call returns.
        val workoutTypeKeys = SurveyWorkoutTypeKeys.fromPlanType(AdWorkoutTypeMapping.planType)
        if (creativeEnable
            && AdWorkoutTypeMapping.planType != null
            && workoutTypeKeys != null
        ) {
            surveyResult.append(
                pageName = "workout_places",
                selectedOption = listOf(
                    SurveySelectedOption(
                        key = workoutTypeKeys,
                        value = ""
                    )
                )
            )
        }
    }

    // The exact negation of prepare's condition: the page is skipped whenever prepare would not
    // inject the workout_places answer and shown whenever it would, provided the test flag and
    // mapping do not change between the two calls.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        if (!AbtestManager.isCreativeEnable()
            || AdWorkoutTypeMapping.planType == null
            || SurveyWorkoutTypeKeys.fromPlanType(AdWorkoutTypeMapping.planType) == null
        ) {
            return true
        }
        return false
    }
}
