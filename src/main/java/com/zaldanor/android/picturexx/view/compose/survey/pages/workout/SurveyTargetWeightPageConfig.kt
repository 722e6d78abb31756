/*
 * Builds the target-weight survey page named "weight2", which renders SurveyTargetWeightPage with
 * the first selected key (or null when nothing is selected) and a
 * SurveyTargetWeightPageContentConfig. getSelectionConfig reads the main goal, height and current
 * weight from the survey result, and uses Height.default or Weight.default when one is missing. It
 * then derives a suggested target weight from the goal. The fromChangeProfile flag given at
 * construction is copied into the content config and also decides whether the top bar gets a
 * title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

/**
 * @param fromChangeProfile 是否是从Profile/ChangeTargetWeight进入
 */
class SurveyTargetWeightPageConfig(val fromChangeProfile: Boolean = false) : SurveyPageConfig(
    name = "weight2",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectedKeysChange ->
        SurveyTargetWeightPage(selectedKeys.firstOrNull(), contentConfig as SurveyTargetWeightPageContentConfig, onSelectedKeysChange)
    },
    getSelectionConfig = { surveyResult ->
        val mainGoal = surveyResult.getMainGoal()
        val height =
            surveyResult.getHeight() ?: Height.default
        val currentWeight =
            surveyResult.getCurrentWeight() ?: Weight.default
        // Losing weight suggests a target 20 lbs below the current weight
        val targetWeight = if (mainGoal == Goal.LOSE_WEIGHT_FOR_GOOD) {
            // The 20-lb reduction is always done in pounds. Only the unit of the result follows
            // the current weight's unit.
            if (currentWeight.unit == Unit.LBS) {
                // Example: a current weight of 180 lbs gives a suggested target of 160 lbs.
                Weight(currentWeight.lbs - 20, Unit.LBS)
            } else {
                // For kilogram users, the pounds result is converted back through kg, rounded with
                // roundToFixedScale(0.1f), and widened to Double. Example: if lbs reports 176 for
                // the current weight, then 156 lbs is converted and stored as KG.
                Weight(Weight(currentWeight.lbs - 20, Unit.LBS).kg.roundToFixedScale(0.1f).toDouble(), Unit.KG)
            }
        } else {
            // Any goal other than LOSE_WEIGHT_FOR_GOOD suggests the current weight unchanged, as a
            // new Weight with the same raw value and unit.
            Weight(currentWeight.rawValue, currentWeight.unit)
        }
        SurveyTargetWeightPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_weight2_question),
            highlight = listOf(AppContext.getString(R.string.fits_h5_weight2_question_bd)),
            currentWeight = currentWeight,
            targetWeight = targetWeight,
            height = height,
            fromChangeProfile = fromChangeProfile
        )
    }
) {
    override val topBarTitle: String?
        get() {
            // Only the change-target-weight entry point gets a page title. Inside the survey flow
            // this returns null.
            return if (fromChangeProfile) {
                AppContext.getString(R.string.lft_myprofile_targetweight)
            } else {
                null
            }
        }
}
