/*
 * Defines a normal-level survey page that renders SurveyEmotionalRenderingPage. It casts the
 * generic content config it receives to SurveyEmotionalRenderingPageContentConfig and forwards the
 * caller's name and getSelectionConfig to the base SurveyPageConfig. The companion maps a workout
 * type and an index to a pair of drawable resource IDs. That pair has the same Pair<Int, Int>
 * shape as the content config's images field, so a selection config can be built from the user's
 * workout choice.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * The name and the function producing the content come from the caller. Whatever
 * getSelectionConfig returns must be a SurveyEmotionalRenderingPageContentConfig, because the
 * content lambda casts with as and would throw ClassCastException for any other type.
 */
class SurveyEmotionalRenderingPageConfig(
    name: String,
    getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig
) : SurveyPageConfig(
    name = name,
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    content = { _, config, onNextClicked ->
        SurveyEmotionalRenderingPage(config as SurveyEmotionalRenderingPageContentConfig, onNextClicked)
    },
    getSelectionConfig = getSelectionConfig
) {

    companion object {

        /**
         * Returns the h drawable first and the v drawable second. Only indices 1, 2 and 3 pick
         * their numbered set; any other value falls back to set 1, so (CHAIR, 0) and (CHAIR, 4)
         * both give chair_h_1 to chair_v_1. Because this when is an expression with no else,
         * adding a SurveyWorkoutTypeKeys entry will not compile until it gets a branch here.
         */
        fun emotionalPic(workoutType: SurveyWorkoutTypeKeys, index: Int): Pair<Int, Int> {
            return when (workoutType) {
                // NO_PREFERENCE has no drawables of its own and reuses the bed set.
                SurveyWorkoutTypeKeys.COUCH_AND_BED, SurveyWorkoutTypeKeys.NO_PREFERENCE -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_bed_h_1 to R.drawable.icon_survey_emotional_bed_v_1
                        2 -> R.drawable.icon_survey_emotional_bed_h_2 to R.drawable.icon_survey_emotional_bed_v_2
                        3 -> R.drawable.icon_survey_emotional_bed_h_3 to R.drawable.icon_survey_emotional_bed_v_3
                        else -> R.drawable.icon_survey_emotional_bed_h_1 to R.drawable.icon_survey_emotional_bed_v_1
                    }
                }

                SurveyWorkoutTypeKeys.CHAIR -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_chair_h_1 to R.drawable.icon_survey_emotional_chair_v_1
                        2 -> R.drawable.icon_survey_emotional_chair_h_2 to R.drawable.icon_survey_emotional_chair_v_2
                        3 -> R.drawable.icon_survey_emotional_chair_h_3 to R.drawable.icon_survey_emotional_chair_v_3
                        else -> R.drawable.icon_survey_emotional_chair_h_1 to R.drawable.icon_survey_emotional_chair_v_1
                    }
                }

                SurveyWorkoutTypeKeys.PILATES -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_pilates_h_1 to R.drawable.icon_survey_emotional_pilates_v_1
                        2 -> R.drawable.icon_survey_emotional_pilates_h_2 to R.drawable.icon_survey_emotional_pilates_v_2
                        3 -> R.drawable.icon_survey_emotional_pilates_h_3 to R.drawable.icon_survey_emotional_pilates_v_3
                        else -> R.drawable.icon_survey_emotional_pilates_h_1 to R.drawable.icon_survey_emotional_pilates_v_1
                    }
                }

                // Every branch follows the same 1–3 pattern, with set 1 as the fallback.
                SurveyWorkoutTypeKeys.TAICHI -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_taichi_h_1 to R.drawable.icon_survey_emotional_taichi_v_1
                        2 -> R.drawable.icon_survey_emotional_taichi_h_2 to R.drawable.icon_survey_emotional_taichi_v_2
                        3 -> R.drawable.icon_survey_emotional_taichi_h_3 to R.drawable.icon_survey_emotional_taichi_v_3
                        else -> R.drawable.icon_survey_emotional_taichi_h_1 to R.drawable.icon_survey_emotional_taichi_v_1
                    }
                }

                // INDOOR_WALKING maps to the drawables named walking.
                SurveyWorkoutTypeKeys.INDOOR_WALKING -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_walking_h_1 to R.drawable.icon_survey_emotional_walking_v_1
                        2 -> R.drawable.icon_survey_emotional_walking_h_2 to R.drawable.icon_survey_emotional_walking_v_2
                        3 -> R.drawable.icon_survey_emotional_walking_h_3 to R.drawable.icon_survey_emotional_walking_v_3
                        else -> R.drawable.icon_survey_emotional_walking_h_1 to R.drawable.icon_survey_emotional_walking_v_1
                    }
                }
            }
        }
    }
}
