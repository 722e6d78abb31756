/*
 * Builds the three entries of the survey review carousel from the survey answers and keeps them in
 * the shared `comments` list. `prepare` turns the age into an `AgeGroup` bucket, maps the workout
 * answer to a `PlanType` and reads the gender flags. It then takes images and comments from one of
 * three sources: configured images with fixed comments, the male image set, or the per-age
 * `AgeGroup` drawables. `getPersonalizedComment` and `PlanType.commentWorkoutName` fill in the
 * first comment's text. Each call to `prepare` with an age replaces the list contents; without an
 * age the list keeps what it held before.
 */
package com.zaldanor.android.picturexx.view.compose.survey.util

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.manager.AdsPlanTypeImageManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyReviewItemInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * Builds the three carousel items (image + comment + author) shown on the survey review screen.
 */
object SurveyReviewContentHelper {

    /**
     * Age buckets assigned in `prepare`: SENIOR for 70 and up, MID2 for 60–69, MID for 49–59 and
     * YOUNG below 49. Each bucket supplies its own drawables, comment keys and displayed age.
     */
    enum class AgeGroup(val value: String) {
        YOUNG("30"), MID("50"), MID2("60"), SENIOR("70");

        /**
         * Shifts the real age by a fixed offset per bucket before it goes into the first comment.
         * For example, 30 in YOUNG shows "31", 55 in MID shows "54", 65 in MID2 shows "64" and 72
         * in SENIOR shows "69".
         */
        fun getDisplayAge(userAge: Int): String = when (this) {
            YOUNG -> (userAge + 1).toString()
            MID -> (userAge - 1).toString()
            MID2 -> (userAge - 1).toString()
            SENIOR -> (userAge - 3).toString()
        }

        // First carousel image, chosen by plan type and age group.
        fun getImage1(planType: PlanType): Int = when (planType) {
            PlanType.CHAIR -> when (this) {
                YOUNG -> R.drawable.icon_survey_review_age_30_chair
                MID -> R.drawable.icon_survey_review_age_50_chair
                MID2 -> R.drawable.icon_survey_review_age_60_chair
                SENIOR -> R.drawable.icon_survey_review_age_70_chair
            }

            // These three plan types share the pilates_walking image set.
            PlanType.MAT, PlanType.WALKING, PlanType.TAICHI_WALKING -> when (this) {
                YOUNG -> R.drawable.icon_survey_review_age_30_pilates_walking
                MID -> R.drawable.icon_survey_review_age_50_pilates_walking
                MID2 -> R.drawable.icon_survey_review_age_60_pilates_walking
                SENIOR -> R.drawable.icon_survey_review_age_70_pilates_walking
            }

            PlanType.TAICHI -> when (this) {
                YOUNG -> R.drawable.icon_survey_review_age_30_taichi
                MID -> R.drawable.icon_survey_review_age_50_taichi
                MID2 -> R.drawable.icon_survey_review_age_60_taichi
                SENIOR -> R.drawable.icon_survey_review_age_70_taichi
            }

            PlanType.CALISTHENICS_MALE -> when (this) {
                YOUNG -> R.drawable.icon_survey_review_age_30_calisthenics
                MID -> R.drawable.icon_survey_review_age_50_calisthenics
                MID2 -> R.drawable.icon_survey_review_age_60_calisthenics
                SENIOR -> R.drawable.icon_survey_review_age_70_calisthenics
            }

            else -> when (this) {
                // Any plan type not matched above uses the bed set, including BED and DANCING as
                // produced by `prepare`.
                YOUNG -> R.drawable.icon_survey_review_age_30_bed
                MID -> R.drawable.icon_survey_review_age_50_bed
                MID2 -> R.drawable.icon_survey_review_age_60_bed
                SENIOR -> R.drawable.icon_survey_review_age_70_bed
            }
        }

        /**
         * The second and third images depend only on the age bucket, not on the plan type.
         */
        fun getImage2(): Int = when (this) {
            YOUNG -> R.drawable.icon_survey_review_age_30_n_1
            MID -> R.drawable.icon_survey_review_age_50_n_1
            MID2 -> R.drawable.icon_survey_review_age_60_n_1
            SENIOR -> R.drawable.icon_survey_review_age_70_n_1
        }

        fun getImage3(): Int = when (this) {
            YOUNG -> R.drawable.icon_survey_review_age_30_n_2
            MID -> R.drawable.icon_survey_review_age_50_n_2
            MID2 -> R.drawable.icon_survey_review_age_60_n_2
            SENIOR -> R.drawable.icon_survey_review_age_70_n_2
        }

        /**
         * Returns a format string that `getPersonalizedComment` fills with the displayed age, the
         * injury area name and the workout name, in that order.
         */
        fun getCommentKey1(): Int = when (this) {
            YOUNG -> R.string.lft_motivation_comment_young_1
            MID -> R.string.lft_motivation_comment_mid_1
            MID2 -> R.string.lft_motivation_comment_mid2_1
            SENIOR -> R.string.lft_motivation_comment_senior_1
        }

        // Comment keys for the 2nd and 3rd carousel items; other indexes have none.
        fun getCommentKey(index: Int): Int? = when (Pair(this, index)) {
            // Pair equality compares both the bucket and the index, so only indexes 2 and 3 match.
            // Index 1 returns null, because the first comment comes from `getCommentKey1`.
            Pair(YOUNG, 2) -> R.string.lft_motivation_comment_young_2
            Pair(YOUNG, 3) -> R.string.lft_motivation_comment_young_3
            Pair(MID, 2) -> R.string.lft_motivation_comment_mid_2
            Pair(MID, 3) -> R.string.lft_motivation_comment_mid_3
            Pair(MID2, 2) -> R.string.lft_motivation_comment_mid2_2
            Pair(MID2, 3) -> R.string.lft_motivation_comment_mid2_3
            Pair(SENIOR, 2) -> R.string.lft_motivation_comment_senior_2
            Pair(SENIOR, 3) -> R.string.lft_motivation_comment_senior_3
            else -> null
        }
    }

    /**
     * Shared singleton state read by the review screen; `prepare` replaces its contents with
     * exactly three items.
     */
    val comments: MutableList<SurveyReviewItemInfo> = mutableListOf()

    /**
     * Fills [comments] from the survey answers. Does nothing when no age was given.
     */
    fun prepare(surveyResult: SurveyResult) {
        // When no age was given, the method returns before anything is cleared, so earlier
        // contents (or an empty list) stay in place.
        val userAge = surveyResult.getAge() ?: return

        // Thresholds are checked from the highest down, so the first match wins. For example, 65
        // gives MID2, 49 gives MID and 48 gives YOUNG.
        val ageGroup = when {
            userAge >= 70 -> AgeGroup.SENIOR
            userAge >= 60 -> AgeGroup.MID2
            userAge >= 49 -> AgeGroup.MID
            else -> AgeGroup.YOUNG
        }

        // Only the first chosen injury area is used; an empty selection defaults to BACK.
        val uInjureArea = surveyResult.getInjureAreas().firstOrNull() ?: SurveyInjuryAreaKeys.BACK

        // NO_PREFERENCE is treated like COUCH_AND_BED, and any unlisted answer (including none)
        // becomes CHAIR. DANCING has no image set of its own and gets the bed images in
        // `getImage1`.
        val planType = when (surveyResult.getWorkoutType()) {
            SurveyWorkoutTypeKeys.CHAIR -> PlanType.CHAIR
            SurveyWorkoutTypeKeys.PILATES -> PlanType.MAT
            SurveyWorkoutTypeKeys.COUCH_AND_BED -> PlanType.BED
            SurveyWorkoutTypeKeys.INDOOR_WALKING -> PlanType.WALKING
            SurveyWorkoutTypeKeys.DANCING -> PlanType.DANCING
            SurveyWorkoutTypeKeys.NO_PREFERENCE -> PlanType.BED
            SurveyWorkoutTypeKeys.TAICHI -> PlanType.TAICHI
            SurveyWorkoutTypeKeys.TAICHI_WALKING -> PlanType.TAICHI_WALKING
            SurveyWorkoutTypeKeys.CALISTHENICS_MALE -> PlanType.CALISTHENICS_MALE
            else -> PlanType.CHAIR
        }

        // A missing gender counts as female, and `isFemale` is true for every gender except MALE.
        // `isMaleWinner` also needs the `AbtestManager` flag to be on.
        val gender = surveyResult.getGender() ?: UserGender.FEMALE
        val isFemale = gender != UserGender.MALE
        val isMaleWinner = gender == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()

        comments.clear()
        // Configured carousel images; when all three exist, the fixed comments are used.
        var image1: Any? = AdsPlanTypeImageManager.getImageName("comment_swiper", 0, isFemale)
        // Slots 0, 1 and 2 are requested separately; the configured branch below is taken only
        // when all three return non-null.
        var image2: Any? = AdsPlanTypeImageManager.getImageName("comment_swiper", 1, isFemale)
        var image3: Any? = AdsPlanTypeImageManager.getImageName("comment_swiper", 2, isFemale)
        // These male images serve both as the shown images and as the second field of every item
        // whenever `isMaleWinner` is set.
        val maleImages = listOf(
            R.drawable.icon_survey_review_bg_male_1,
            R.drawable.icon_survey_review_bg_male_2,
            R.drawable.icon_survey_review_bg_male_3
        )
        val comment1: String
        val comment2: String
        val comment3: String
        // The configured images take priority even for a male winner, and they come with fixed,
        // non-personalized comments. Resource order is 1, 3, 2, and the authors below follow the
        // same crossed order, so each comment stays paired with its author.
        if (image1 != null && image2 != null && image3 != null) {
            comment1 = AppContext.getString(R.string.fits_h5_comment_1_content)
            comment2 = AppContext.getString(R.string.fits_h5_comment_3_content)
            comment3 = AppContext.getString(R.string.fits_h5_comment_2_content)
        } else if (isMaleWinner) {
            image1 = maleImages[0]
            image2 = maleImages[1]
            image3 = maleImages[2]
            comment1 = getPersonalizedComment(ageGroup, userAge, uInjureArea, planType)
            // A missing comment key gives an empty string rather than failing.
            comment2 = ageGroup.getCommentKey(2)?.let { getLocalizedString(it) } ?: ""
            comment3 = ageGroup.getCommentKey(3)?.let { getLocalizedString(it) } ?: ""
        } else {
            image1 = ageGroup.getImage1(planType)
            image2 = ageGroup.getImage2()
            image3 = ageGroup.getImage3()
            comment1 = getPersonalizedComment(ageGroup, userAge, uInjureArea, planType)
            comment2 = ageGroup.getCommentKey(2)?.let { getLocalizedString(it) } ?: ""
            comment3 = ageGroup.getCommentKey(3)?.let { getLocalizedString(it) } ?: ""
        }

        comments.clear()
        // Each item holds the chosen image (either a configured value or a drawable id) and a
        // second drawable that is always local: the male set or the age-group set, whichever
        // branch produced the first. Authors are fixed resources, whatever source was used.
        comments.addAll(
            listOf(
                SurveyReviewItemInfo(
                    image1,
                    if (isMaleWinner) maleImages[0] else ageGroup.getImage1(planType),
                    comment1,
                    getLocalizedString(R.string.fits_h5_comment_1_author)
                ),
                SurveyReviewItemInfo(
                    image2,
                    if (isMaleWinner) maleImages[1] else ageGroup.getImage2(),
                    comment2,
                    getLocalizedString(R.string.fits_h5_comment_3_author)
                ),
                SurveyReviewItemInfo(
                    image3,
                    if (isMaleWinner) maleImages[2] else ageGroup.getImage3(),
                    comment3,
                    getLocalizedString(R.string.fits_h5_comment_2_author)
                ),
            )
        )
    }

    /**
     * First comment, formatted with the displayed age, the injury area name and the workout name.
     */
    private fun getPersonalizedComment(
        ageGroup: AgeGroup,
        userAge: Int,
        injuryArea: SurveyInjuryAreaKeys,
        planType: PlanType
    ): String {
        // An injury key without an area falls back to BACK. Names are lowercased because they are
        // inserted mid-sentence.
        val displayInjuryArea = injuryArea.area ?: InjuryArea.BACK
        val injuryAreaName = displayInjuryArea.displayName().lowercase()
        // The plan type name goes through `commentWorkoutName`, so it reflects any mapping applied
        // there.
        val workoutName = planType.commentWorkoutName.lowercase()
        return getLocalizedString(
            ageGroup.getCommentKey1(),
            ageGroup.getDisplayAge(userAge),
            injuryAreaName,
            workoutName
        )
    }

    /**
     * Spreads the arguments into the formatted `getString`; with no arguments, the plain string is
     * returned.
     */
    private fun getLocalizedString(key: Int, vararg args: Any?): String =
        AppContext.getString(key, *args)
}

/**
 * Localized workout name used in the survey review comments.
 */
internal val PlanType.commentWorkoutName: String
    get() {
        // BED has its own label, while any plan type not listed falls back to the `lft_bed`
        // string.
        val rawName = when (this) {
            PlanType.MAT -> AppContext.getString(R.string.lft_h5_pilates)
            PlanType.BED -> AppContext.getString(R.string.fits_h5_workout_places_option_2)
            PlanType.CHAIR -> AppContext.getString(R.string.fits_h5_workout_places_option_3)
            PlanType.WALKING -> AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking)
            PlanType.DANCING -> AppContext.getString(R.string.lft_dancing)
            PlanType.TAICHI -> AppContext.getString(R.string.lft_workout_type_taichi)
            PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title)
            PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_military_calisthenics)
            else -> AppContext.getString(R.string.lft_bed)
        }
        // The plan type and its localized label are passed to
        // `AdWorkoutTypeMapping.getSurveyTitle`, and that result is what the comments use.
        return AdWorkoutTypeMapping.getSurveyTitle(this, rawName)
    }
