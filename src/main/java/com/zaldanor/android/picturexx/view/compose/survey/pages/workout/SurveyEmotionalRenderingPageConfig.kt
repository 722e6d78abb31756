/*
 * Builds a survey page that shows a title above a pair of pictures, and supplies the pictures for
 * it. The page config wraps a content builder passed in by the caller. When the survey asks for
 * content, it runs that builder on the current SurveyResult. It then replaces each picture with
 * one from AdsPlanTypeImageManager whenever that manager returns one for this page name and
 * gender. pageView renders SurveyEmotionalRenderingPage with the result, and the companion maps a
 * workout type and an index to pairs of drawable resource IDs.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.AdsPlanTypeImageManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * getSelectionConfig must return a SurveyEmotionalRenderingPageContentConfig, because any other
 * SurveyPageContentConfig makes the cast fail with ClassCastException, and pageView casts the same
 * way. Any gender other than MALE counts as female, so an unset gender takes the female path. Both
 * image lookups pass this page's name and 0, and differ only in the last flag: true for the first
 * image and false for the second. The rebuilt config keeps the title unchanged. pageView ignores
 * the initial selections.
 */
class SurveyEmotionalRenderingPageConfig(
    name: String,
    getSelectionConfig: (surveyResult: SurveyResult) -> SurveyPageContentConfig
) : SurveyPageConfig(
    name = name,
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onNextClicked -> SurveyEmotionalRenderingPage(config as SurveyEmotionalRenderingPageContentConfig, onNextClicked) },
    getSelectionConfig = { surveyResult ->
        val selectionConfig = getSelectionConfig(surveyResult) as SurveyEmotionalRenderingPageContentConfig
        val isFemale = surveyResult.getGender() != UserGender.MALE
        // 优先使用 AdsPlanTypeImageManager 提供的图片，缺失时回退到页面配置中的图片
        val firstPairImage = AdsPlanTypeImageManager.getImageName(name, 0, isFemale, true)
            ?: ((selectionConfig.images.first as? Int) ?: selectionConfig.images.first)
        val secondPairImage = AdsPlanTypeImageManager.getImageName(name, 0, isFemale, false)
            ?: ((selectionConfig.images.second as? Int) ?: selectionConfig.images.second)
        SurveyEmotionalRenderingPageContentConfig(
            title = selectionConfig.title,
            images = firstPairImage to secondPairImage
        )
    }
) {

    // Holds picture tables that do not depend on any page instance or survey result.
    companion object {

        /**
         * Returns a Pair of drawable resource IDs for the workout type, where index picks set 1, 2
         * or 3. Any other index, including 0 or a negative number, gives set 1, so
         * emotionalPic(CHAIR, 7) yields chair_h_1 to chair_v_1. The when has no else, so a new
         * SurveyWorkoutTypeKeys entry needs its own branch here or the code will not compile.
         */
        fun emotionalPic(workoutType: SurveyWorkoutTypeKeys, index: Int) =
            when (workoutType) {
                // These two keys share the bed pictures, so emotionalPic(NO_PREFERENCE, 2) gives
                // bed_h_2 to bed_v_2.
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
                SurveyWorkoutTypeKeys.TAICHI -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_taichi_h_1 to R.drawable.icon_survey_emotional_taichi_v_1
                        2 -> R.drawable.icon_survey_emotional_taichi_h_2 to R.drawable.icon_survey_emotional_taichi_v_2
                        3 -> R.drawable.icon_survey_emotional_taichi_h_3 to R.drawable.icon_survey_emotional_taichi_v_3
                        else -> R.drawable.icon_survey_emotional_taichi_h_1 to R.drawable.icon_survey_emotional_taichi_v_1
                    }
                }
                // Uses the taichiwalking set, which is separate from the taichi set above.
                SurveyWorkoutTypeKeys.TAICHI_WALKING -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_taichiwalking_h_1 to R.drawable.icon_survey_emotional_taichiwalking_v_1
                        2 -> R.drawable.icon_survey_emotional_taichiwalking_h_2 to R.drawable.icon_survey_emotional_taichiwalking_v_2
                        3 -> R.drawable.icon_survey_emotional_taichiwalking_h_3 to R.drawable.icon_survey_emotional_taichiwalking_v_3
                        else -> R.drawable.icon_survey_emotional_taichiwalking_h_1 to R.drawable.icon_survey_emotional_taichiwalking_v_1
                    }
                }
                // INDOOR_WALKING maps to the walking set, not to the taichiwalking set.
                SurveyWorkoutTypeKeys.INDOOR_WALKING -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_walking_h_1 to R.drawable.icon_survey_emotional_walking_v_1
                        2 -> R.drawable.icon_survey_emotional_walking_h_2 to R.drawable.icon_survey_emotional_walking_v_2
                        3 -> R.drawable.icon_survey_emotional_walking_h_3 to R.drawable.icon_survey_emotional_walking_v_3
                        else -> R.drawable.icon_survey_emotional_walking_h_1 to R.drawable.icon_survey_emotional_walking_v_1
                    }
                }
                SurveyWorkoutTypeKeys.DANCING -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_dancing_h_1 to R.drawable.icon_survey_emotional_dancing_v_1
                        2 -> R.drawable.icon_survey_emotional_dancing_h_2 to R.drawable.icon_survey_emotional_dancing_v_2
                        3 -> R.drawable.icon_survey_emotional_dancing_h_3 to R.drawable.icon_survey_emotional_dancing_v_3
                        else -> R.drawable.icon_survey_emotional_dancing_h_1 to R.drawable.icon_survey_emotional_dancing_v_1
                    }
                }
                // In this table, CALISTHENICS_MALE is the only key with its own calisthenics set.
                SurveyWorkoutTypeKeys.CALISTHENICS_MALE -> {
                    when (index) {
                        1 -> R.drawable.icon_survey_emotional_calisthenics_h_1 to R.drawable.icon_survey_emotional_calisthenics_v_1
                        2 -> R.drawable.icon_survey_emotional_calisthenics_h_2 to R.drawable.icon_survey_emotional_calisthenics_v_2
                        3 -> R.drawable.icon_survey_emotional_calisthenics_h_3 to R.drawable.icon_survey_emotional_calisthenics_v_3
                        else -> R.drawable.icon_survey_emotional_calisthenics_h_1 to R.drawable.icon_survey_emotional_calisthenics_v_1
                    }
                }
            }

        /**
         * Takes no workout type and returns the same male_v drawable as both halves of the pair.
         * The index runs opposite to the resource suffix: 1 gives v_3, 2 gives v_2 and 3 gives
         * v_1. Any other index falls back to v_3, the same as index 1.
         */
        fun maleEmotionalPic(index: Int) = when (index) {
            1 -> R.drawable.icon_survey_emotional_male_v_3 to R.drawable.icon_survey_emotional_male_v_3
            2 -> R.drawable.icon_survey_emotional_male_v_2 to R.drawable.icon_survey_emotional_male_v_2
            3 -> R.drawable.icon_survey_emotional_male_v_1 to R.drawable.icon_survey_emotional_male_v_1
            else -> R.drawable.icon_survey_emotional_male_v_3 to R.drawable.icon_survey_emotional_male_v_3
        }
    }

}
