/*
 * Configures the survey page keyed "workout_places", a NORMAL-type, NORMAL-level page that asks
 * which kind of workout the user prefers. Each time pageContentProvider runs, it rebuilds the
 * content from the survey answers: the option list, the chair highlight and the button label
 * depend on the injury areas, an A/B test flag, a rename flag and fromPlanSetting. The same
 * fromPlanSetting argument also decides whether the page has a top bar title, so one constructor
 * value switches the page between its plan-settings form and its default form.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.ui.graphics.Color

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectionHighlightInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.getDefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF5285

/**
 * fromPlanSetting defaults to false. The content lambda passed to the super constructor reads it
 * as the captured constructor parameter, so its value is already set when that lambda runs.
 */
class SurveyWorkoutTypePageConfig(
    val fromPlanSetting: Boolean = false,
) : SurveyPageConfig(
    key = "workout_places",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    bottomBar = {

    },
    pageContentProvider = { survey ->
        // Chair workouts are recommended when the back or knee is injured
        val needHighlightChair =
            survey.injureAreas.any { it == SurveyInjuryAreaKeys.BACK || it == SurveyInjuryAreaKeys.KNEE }
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_workout_place_walking_question),
            descriptions = listOf(AppContext.getString(R.string.fits_h5_workout_place_walking_question_bd)),
            selectionItemsWithInfo = listOfNotNull(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.CHAIR,
                    text = AppContext.getString(R.string.lft_chair_exercise),
                    icon = R.drawable.icon_survey_workout_type_chair
                ),
                if (AbtestManager.isTaiChiEnable()) SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.TAICHI,
                    text = AppContext.getString(R.string.lft_workout_type_taichi),
                    icon = R.drawable.icon_survey_workout_type_taichi
                ) else {
                    // Returning null here lets listOfNotNull drop the Tai Chi option, so with the
                    // test off the list has five options instead of six.
                    null
                },
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.PILATES,
                    text = if (fromPlanSetting && !LazyFitUtil.isRenameMatToPilatesEnabled()) {
                        // The older option_1 label appears only when fromPlanSetting is true and
                        // the rename flag is off; for example, true with the flag off gives
                        // option_1.
                        AppContext.getString(R.string.fits_h5_workout_places_option_1)
                    } else {
                        // Every other combination shows lft_pilates, and the key stays PILATES
                        // either way, so the key reported on selection does not depend on the
                        // label.
                        AppContext.getString(R.string.lft_pilates)
                    },
                    icon = R.drawable.icon_survey_workout_type_pilates
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.COUCH_AND_BED,
                    text = AppContext.getString(R.string.lft_bed),
                    icon = R.drawable.icon_survey_workout_type_bed
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.INDOOR_WALKING,
                    text = AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking),
                    icon = R.drawable.icon_survey_workout_type_walking
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyWorkoutTypeKeys.NO_PREFERENCE,
                    text = AppContext.getString(R.string.fits_h5_workout_places_option_4),
                    icon = R.drawable.icon_survey_workout_type_flexible
                ),
            ),
            itemSelectionHighlightInfoMap = if (needHighlightChair) {
                // The map is keyed by selection key, so only CHAIR gets the recommend flag, the
                // star tip and the CFFFF5285 text colour. For example, injureAreas holding only
                // KNEE is enough, because any() needs just one match.
                mapOf(SurveyWorkoutTypeKeys.CHAIR to SurveySelectionHighlightInfo(
                    isRecommend = true,
                    highlightTip = { SurveyHighlightRecommendWithStarView() },
                    textColor = Color.CFFFF5285
                ))
            } else {
                // With neither a back nor a knee injury, null is passed, so no highlight info is
                // supplied for any option, CHAIR included.
                null
            },
            buttonLabel = if (fromPlanSetting) {
                // Inside plan settings the button uses the lft_confirm resource.
                R.string.lft_confirm
            } else {
                // Everywhere else the button falls back to the shared default continue text.
                getDefaultContinueButtonText()
            },
        )
    }
) {

    // This is a getter, so the title is computed on each access from fromPlanSetting rather than
    // stored.
    override val topBarTitle: String?
        get() = if (fromPlanSetting) {
            // Only the plan-settings form supplies a title, the workout type string.
            AppContext.getString(R.string.lft_ios_workout_type)
        } else {
            // null means this page supplies no top bar title in its default form.
            null
        }

}
