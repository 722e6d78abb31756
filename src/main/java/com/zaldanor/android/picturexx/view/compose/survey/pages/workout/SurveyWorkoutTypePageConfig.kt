/*
 * Describes the survey page that asks which kind of workout the user prefers, as a
 * SurveyPageConfig whose selection lambda builds the question, subtitle and option list each time
 * it is called. Each option pairs a SurveyWorkoutTypeKeys value with an icon and with a title from
 * AdWorkoutTypeMapping.getSurveyTitle, which is given a PlanType and a localized fallback string.
 * The fromPlanSetting flag is fixed at construction and switches the page between its onboarding
 * role and a plan-setting role. It changes the continue button label, the top bar title and
 * whether isSkip may skip the page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.ui.graphics.Color
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectionHighlightInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF5285
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlin.collections.listOfNotNull
import kotlin.collections.mapOf
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * The flag defaults to false, the onboarding case. listOfNotNull drops the Tai Chi option whenever
 * AbtestManager.isTaiChiEnable() returns false, so the list holds either eight or nine items.
 * NO_PREFERENCE is the only option whose title comes straight from a string resource instead of
 * getSurveyTitle.
 */
class SurveyWorkoutTypePageConfig(val fromPlanSetting: Boolean = false) : SurveyPageConfig(
    name = "workout_places",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = SurveyWorkoutTypePageSingletons.surveyWorkoutTypePageLambda,
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            AppContext.getString(R.string.fits_h5_workout_place_walking_question),
            listOf(AppContext.getString(R.string.fits_h5_workout_place_walking_question_bd)),
            normalItems = listOfNotNull(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.CHAIR,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.CHAIR,
                        AppContext.getString(R.string.lft_chair_exercise)
                    ),
                    R.drawable.icon_survey_workout_type_chair
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.COUCH_AND_BED,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.BED,
                        AppContext.getString(R.string.lft_bed)
                    ),
                    R.drawable.icon_survey_workout_type_bed
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.TAICHI_WALKING,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.TAICHI_WALKING,
                        AppContext.getString(R.string.lazyfit_taichiwalking_title)
                    ),
                    R.drawable.icon_survey_workout_type_taichi_walking
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.CALISTHENICS_MALE,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.CALISTHENICS_MALE,
                        AppContext.getString(R.string.lft_calisthenics)
                    ),
                    R.drawable.icon_survey_workout_type_calisthenics
                ),
                if (AbtestManager.isTaiChiEnable()) SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.TAICHI,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.TAICHI,
                        AppContext.getString(R.string.lft_workout_type_taichi)
                    ),
                    R.drawable.icon_survey_workout_type_taichi
                ) else null,
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.PILATES,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.MAT,
                        AppContext.getString(R.string.lft_pilates)
                    ),
                    R.drawable.icon_survey_workout_type_pilates
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.DANCING,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.DANCING,
                        AppContext.getString(R.string.lft_dancing)
                    ),
                    R.drawable.icon_survey_workout_type_dancing
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.INDOOR_WALKING,
                    AdWorkoutTypeMapping.getSurveyTitle(
                        PlanType.WALKING,
                        AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking)
                    ),
                    R.drawable.icon_survey_workout_type_walking
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyWorkoutTypeKeys.NO_PREFERENCE,
                    AppContext.getString(R.string.fits_h5_workout_places_option_4),
                    R.drawable.icon_survey_workout_type_flexible
                )
            ),
            // Recommend the chair workout to users with back or knee injuries
            highlightView = it.getInjureAreas().any {
                // Here it is each injury area key, shadowing the outer lambda parameter. One BACK
                // or KNEE entry is enough, so areas of [KNEE] give true and an empty list gives
                // false.
                it == SurveyInjuryAreaKeys.BACK || it == SurveyInjuryAreaKeys.KNEE
            }.let {
                // Here it is the Boolean returned by any, and it chooses between a highlight map
                // and no highlight.
                if (it) {
                    // Only the CHAIR key gets highlight info, with the RecommendView badge and the
                    // pink background, so the other options render without a highlight.
                    mapOf(
                        SurveyWorkoutTypeKeys.CHAIR to SurveySelectionHighlightInfo(
                            isPersist = true,
                            highlightView = {
                                RecommendView()
                            },
                            backgroundColor = Color.CFFFF5285
                        )
                    )
                } else {
                    // Null, not an empty map, is passed when neither a back nor a knee injury was
                    // chosen.
                    null
                }
            },
            continueButtonText = if (fromPlanSetting) R.string.lft_confirm else DefaultContinueButtonText,
        )
    }
) {

    // The outcome depends on the fromPlanSetting flag, the creative A/B switch and
    // AdWorkoutTypeMapping.planType.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        // When the page is opened from plan setting, it is always shown.
        if (fromPlanSetting) {
            return false
        }
        // With the creative test on, the page is skipped only when a plan type is already known
        // and maps to a workout key. For example, a null planType returns false and the page
        // appears. With the test off, the page is never skipped.
        return if (AbtestManager.isCreativeEnable()) {
            // The elvis return covers both a null planType and a null result from the lookup, and
            // it exits with false before reaching the true below.
            val path = AdWorkoutTypeMapping.planType?.let {
                SurveyWorkoutTypeKeys.fromPlanType(it)
            } ?: return false
            true
        } else false
    }

     // The getter is evaluated on each read from the fixed flag. It returns the workout type
     // string in plan setting and null in onboarding.
     override val topBarTitle: String?
        get() {
        if (fromPlanSetting) {
            return AppContext.getString(R.string.lft_ios_workout_type)
        } else {
            return null
        }
    }
}
