/*
 * Builds the ordered page lists that drive each survey flow, and answers navigation and progress
 * questions about them. A SurveyGroups value holds groups of page configs. The companion factories
 * assemble those groups for onboarding, plan-setting edits, a follow-up survey, a meal survey,
 * profile edits and meal edits, reading A/B flags once at build time and leaving answer-dependent
 * content to lambdas that receive the SurveyResult. hasPreviousPage and getGroupProgress both take
 * a (group index, page index) position plus the current answers. Whether a page counts depends on
 * isSkip(surveyResult) and on its isTop and isAdvertisement flags, and both methods apply that
 * same filter, so a change to it belongs in both.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MealEditType
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.isProd
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyAllergiesPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyCookingSkillPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyCreatingPlanPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyDietaryPreferencePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyDietaryRestrictionPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyFoodEatOftenPage2Config
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyFoodEatOftenPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyMealCountPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.meal.MealSurveyMealPreparationPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SecondSurveyFitnessLevelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyActivityLevelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyAdditionalGoalPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyAfterAgePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyAgePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyAppRatePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyBodyTypePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyBodyTypePageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyClimbingStairsPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyCreatePersonalPlanPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyCurrentWeightPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyDeadLinePage1Config
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyDeadLinePage2Config
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyDurationPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyEasyAndEffectivePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyEmotionalRenderingPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyEmotionalRenderingPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyExerciseFrequencyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyFaceChangePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyFitnessLevelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyFocusAreaPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyGenderPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyGetMyPlanPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyGoalTimelinePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyHaveYouTriedBeforePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyHeightPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyIllustratedPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyIllustratedPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyInjuredAreaPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyJustLikeYouPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyLastPlanDifficultyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyLastPlanSatisfiedPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyLoadingPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyMainGoalPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyMotivatesPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyNewPlanReadyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyOtherActivitiesCatchYourEyePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyPartPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyPartPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyPreferredWorkoutLevelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyReviewSurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyRewardYourselfPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyTargetWeightPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyTouchFloorPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyTransformPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyTypicalDayPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWeightChangePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWeightLoseResultPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWellDonePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWorkoutDurationPreferencePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWorkoutFeelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWorkoutTypePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.WelcomePageConfig
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * Container for one survey flow; as a data class, two instances are equal when their group lists
 * are equal. A position is an index into groups plus an index into that group's pages, and a
 * group's page list can be empty, as the profile factory produces for an unknown code.
 */
data class SurveyGroups(
    val groups: List<SurveyGroupConfig>
) {
    /**
     * Walks backwards from the given position across group boundaries and returns true at the
     * first earlier page that is not skipped for these answers, not a top page and not an
     * advertisement. For example, with group 0 = [A, B] where B is skipped and group 1 = [C, D]
     * where C is a top page, a call at (1, 1) tries C, then B, then A, and returns true. If A were
     * skipped too, the walk would run off the front and return false.
     */
    fun hasPreviousPage(
        curGroupIndex: Int, curPageIndex: Int, surveyResult: SurveyResult
    ): Boolean {
        // The first page of the flow can never have a predecessor, so the walk is not needed.
        if (curGroupIndex == 0 && curPageIndex == 0) {
            return false
        }
        // These copies act as a cursor that sits just after the next candidate. The candidate is
        // page cPageIndex - 1 of the current group, or the last page of the previous group when
        // cPageIndex is 0.
        var cGroupIndex = curGroupIndex
        var cPageIndex = curPageIndex
        // The loop ends once the cursor leaves the group range; with cGroupIndex at -1 no earlier
        // page exists, so control falls through to false.
        while (cGroupIndex >= 0 && cGroupIndex < groups.size) {
            val pageConfig = if (cPageIndex > 0) {
                groups.getOrNull(cGroupIndex)?.pages?.getOrNull(cPageIndex - 1)
            } else {
                // At the start of a group the candidate comes from the previous group. At group 0
                // this is getOrNull(-1), which yields null and returns false, as does an empty or
                // null previous page list.
                groups.getOrNull(cGroupIndex - 1)?.pages?.lastOrNull()
            } ?: return false
            // skipped, top and advertisement pages do not count as a previous page
            if (pageConfig.isSkip(surveyResult) || pageConfig.isTop || pageConfig.isAdvertisement) {
                // Moves the cursor onto the rejected candidate, so the next pass examines the page
                // before it.
                cPageIndex--
                if (cPageIndex < 0) {
                    // This branch is reached only when the rejected candidate was the last page of
                    // the previous group. The cursor is moved into that group at its last index,
                    // so the next candidate is its second-to-last page. A null page list maps to
                    // 0, which makes the next pass look at the group before.
                    cGroupIndex--
                    cPageIndex = groups.getOrNull(cGroupIndex)?.pages?.size?.minus(1) ?: 0
                }
                continue
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Returns one value in [0, 1] per group, in group order: groups before the current one are 1,
     * later ones are 0, and the current one is the current page's position among its countable
     * pages. For example, if the current group has six pages, of which the part page is top and
     * one is skipped, four pages count; on the second of them the value is 2 / 4 = 0.5.
     */
    fun getGroupProgress(curGroupIndex: Int, curPageIndex: Int, surveyResult: SurveyResult): List<Float> {
        val list = mutableListOf<Float>()
        val size = groups.size
        for (i in 0 until size) {
            if (i < curGroupIndex) {
                list.add(1f)
            } else if (i == curGroupIndex) {
                // The current page is matched by name rather than by index, because filtering
                // shifts indices; if two countable pages share a name, the first one wins.
                val group = groups[i]
                val curName = group.pages?.getOrNull(curPageIndex)?.name
                val realPages = group.pages?.filter {
                    !it.isSkip(surveyResult) && !it.isTop && !it.isAdvertisement
                }
                // When the current page is itself filtered out, such as a top part page,
                // indexOfFirst gives -1 and the value becomes (-1 + 1) / size = 0. The group
                // therefore reads empty until the first countable page. A null page list also
                // yields -1 here.
                val index = realPages?.indexOfFirst { it.name == curName } ?: -1
                val pageSize = realPages?.size ?: 0
                // A group with no countable pages, or a null page list, counts as complete instead
                // of dividing by zero.
                if (pageSize == 0) {
                    list.add(1f)
                } else {
                    list.add((index + 1) / pageSize.toFloat())
                }
            } else {
                list.add(0f)
            }
        }
        return list
    }


    companion object {

        /**
         * Builds the three-part onboarding flow (goals, body, then fitness evaluation), each part
         * opened by its part page. isPad only swaps the part page backgrounds, and needWelcome
         * adds the welcome page in front of part 1. Every page list uses listOfNotNull, so a
         * branch that yields null drops that page. This is how the A/B variants add, remove or
         * move pages while the rest of the order stays fixed.
         */
        fun createStartSurveyConfig(isPad: Boolean, needWelcome: Boolean = true): SurveyGroups {
            // Read once per build and captured by the content lambdas below, so the page set and
            // the male variants stay consistent for the life of this SurveyGroups even if the flag
            // later reads differently.
            val isMaleOptimize: Boolean = AbtestManager.isOnboardingIosWinnerEnable()
            // Group order fixes the order of the values returned by getGroupProgress. Page order
            // within each group is the order that hasPreviousPage walks back through.
            val list = listOf<SurveyGroupConfig>(
                SurveyGroupConfig(
                    "part_1", AppContext.getString(R.string.fits_h5_header_know_your_goal),
                    listOfNotNull(
                        if (needWelcome) WelcomePageConfig() else null,
                        SurveyPartPageConfig("part_1") {
                            // Page content is supplied as lambdas, so each page config decides
                            // when to build it. The body type, illustrated and emotional lambdas
                            // below take the SurveyResult, so their content can follow earlier
                            // answers.
                            SurveyPartPageContentConfig(
                                AppContext.getString(R.string.fits_h5_part_1),
                                AppContext.getString(R.string.fits_h5_header_know_your_goal),
                                if (isPad)
                                    R.drawable.icon_survey_part_1_bg_pad
                                else
                                    R.drawable.icon_survey_part_1_bg
                            )
                        },
                        if (isMaleOptimize) {
                            // With the flag on, the gender question opens part 1 and the motivates
                            // page follows it. With the flag off, motivates takes this slot and
                            // gender is asked in part 2 instead, so each variant asks each of the
                            // two questions once.
                            SurveyGenderPageConfig(false)
                        } else {
                            SurveyMotivatesPageConfig()
                        },
                        if (isMaleOptimize) {
                            SurveyMotivatesPageConfig()
                        } else {
                            null
                        },
                        SurveyMainGoalPageConfig(false, isMaleOptimize),
                        if (isMaleOptimize) {
                            SurveyAdditionalGoalPageConfig()
                        } else {
                            null
                        },
                        if (isMaleOptimize) {
                            SurveyGoalTimelinePageConfig()
                        } else {
                            null
                        },
                        SurveyFocusAreaPageConfig(),
                        SurveyHaveYouTriedBeforePageConfig(),
                        SurveyEasyAndEffectivePageConfig(),
                        SurveyOtherActivitiesCatchYourEyePageConfig(),
                        SurveyTransformPageConfig(),
                    )
                ),
                SurveyGroupConfig(
                    "part_2", AppContext.getString(R.string.fits_h5_header_know_your_body),
                    listOfNotNull(
                        SurveyPartPageConfig("part_2") {
                            SurveyPartPageContentConfig(
                                AppContext.getString(R.string.fits_h5_part_2),
                                AppContext.getString(R.string.fits_h5_header_know_your_body),
                                if (isPad)
                                    R.drawable.icon_survey_part_2_bg_pad
                                else
                                    R.drawable.icon_survey_part_2_bg
                            )
                        },
                        SurveyHeightPageConfig(false),
                        SurveyCurrentWeightPageConfig(false),
                        SurveyTargetWeightPageConfig(false),
                        SurveyBodyTypePageConfig("body_type") { surveyResult ->
                            val curBodyType = surveyResult.getCurrentBodyType()
                            // The male variant applies only when the stored gender is male and the
                            // flag is on. In the flag-on order, gender is asked in part 1, before
                            // this page. The male variant offers three fixed choices with
                            // pictures; the generic control starts from the stored current type,
                            // or LEVEL_4 when none is stored.
                            if (surveyResult.getGender() == UserGender.MALE && isMaleOptimize) {
                                SurveyPageNormalContentConfig.createRightIcon(
                                    AppContext.getString(R.string.fits_h5_body_type_question),
                                    listOf(AppContext.getString(R.string.fits_h5_body_type_question_bd)),
                                    rightIconItems = listOf(
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_2,
                                            AppContext.getString(R.string.lf_onboarding_current_body_type_skinny),
                                            icon = R.drawable.icon_survey_current_body_type_skinny_male
                                        ),
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_4,
                                            AppContext.getString(R.string.lf_onboarding_current_body_type_average),
                                            icon = R.drawable.icon_survey_current_body_type_average_male
                                        ),
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_6,
                                            AppContext.getString(R.string.lf_onboarding_current_body_type_overweight),
                                            icon = R.drawable.icon_survey_current_body_type_overweight_male
                                        )
                                    ),
                                )
                            } else {
                                SurveyBodyTypePageContentConfig(
                                    AppContext.getString(R.string.fits_h5_body_type_question),
                                    listOf(AppContext.getString(R.string.fits_h5_body_type_question_bd)),
                                    currentBodyType = curBodyType ?: SurveyBodyTypeKeys.LEVEL_4
                                )
                            }
                        },
                        SurveyBodyTypePageConfig("body_type2") { surveyResult ->
                            val curBodyType = surveyResult.getCurrentBodyType()
                            // The target type is read up front so the generic branch can pick its
                            // starting selection from it.
                            val tarBodyType = surveyResult.getTargetBodyType()
                            if (surveyResult.getGender() == UserGender.MALE && isMaleOptimize) {
                                SurveyPageNormalContentConfig.createRightIcon(
                                    AppContext.getString(R.string.fits_h5_body_type2_question),
                                    listOf(AppContext.getString(R.string.fits_h5_body_type2_question_bd)),
                                    rightIconItems = listOf(
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_3,
                                            AppContext.getString(R.string.lf_onboarding_target_body_type_toned),
                                            icon = R.drawable.icon_survey_target_body_type_toned_male
                                        ),
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_5,
                                            AppContext.getString(R.string.lf_onboarding_target_body_type_muscular),
                                            icon = R.drawable.icon_survey_target_body_type_muscular_male
                                        ),
                                        SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                                            SurveyBodyTypeKeys.LEVEL_6,
                                            AppContext.getString(R.string.lf_onboarding_target_body_type_shredded),
                                            icon = R.drawable.icon_survey_target_body_type_shredded_male
                                        )
                                    ),
                                )
                            } else {
                                // Precedence for the generic control's starting values: a stored
                                // target is used as is, with the current type or
                                // SurveyBodyTypeKeys.default beside it. With no target, the target
                                // starts one step below the current type. With neither stored,
                                // both use the default.
                                if (tarBodyType != null) {
                                    SurveyBodyTypePageContentConfig(
                                        AppContext.getString(R.string.fits_h5_body_type2_question),
                                        listOf(AppContext.getString(R.string.fits_h5_body_type2_question_bd)),
                                        curBodyType ?: SurveyBodyTypeKeys.default,
                                        tarBodyType
                                    )
                                } else {
                                    // Reaching here means no current body type is stored. Outside
                                    // Compose previews and outside production builds, a long toast
                                    // reports it. The page still renders with default values
                                    // either way.
                                    if (curBodyType == null) {
                                        if (!LazyFitUtil.isComposePreviewModel()) {
                                            if (!AppContext.isProd) {
                                                ToastUtils.showLong("current body type is null")
                                            }
                                        }
                                        SurveyBodyTypePageContentConfig(
                                            AppContext.getString(R.string.fits_h5_body_type2_question),
                                            listOf(AppContext.getString(R.string.fits_h5_body_type2_question_bd)),
                                            SurveyBodyTypeKeys.default,
                                            SurveyBodyTypeKeys.default
                                        )
                                    } else {
                                        // The starting target is the current value minus one; for
                                        // example, a current value of 5 gives a target of 4.
                                        SurveyBodyTypePageContentConfig(
                                            AppContext.getString(R.string.fits_h5_body_type2_question),
                                            listOf(AppContext.getString(R.string.fits_h5_body_type2_question_bd)),
                                            curBodyType,
                                            curBodyType - 1
                                        )
                                    }
                                }
                            }
                        },
                        if (isMaleOptimize) {
                            // The weight change page exists only in the flag-on variant, between
                            // the second body type page and the first deadline page.
                            SurveyWeightChangePageConfig()
                        } else {
                            null
                        },
                        SurveyDeadLinePage1Config(),
                        if (isMaleOptimize) {
                            // Counterpart of the gender slot in part 1: gender is asked here,
                            // after the first deadline page, only when the flag is off.
                            null
                        } else {
                            SurveyGenderPageConfig(false)
                        },
                        SurveyAgePageConfig(false),
                        SurveyAfterAgePageConfig(),
                        if (isMaleOptimize) {
                            SurveyWorkoutFeelPageConfig()
                        } else {
                            null
                        },
                        if (isMaleOptimize) {
                            SurveyWorkoutDurationPreferencePageConfig()
                        } else {
                            null
                        },
                        SurveyInjuredAreaPageConfig(false),
                        SurveyWorkoutTypePageConfig(false),
                        SurveyDeadLinePage2Config(),
                    )
                ),
                SurveyGroupConfig(
                    "part_3", AppContext.getString(R.string.fits_h5_header_physical_fitness_evaluation),
                    listOfNotNull(
                        SurveyPartPageConfig("part_3") {
                            SurveyPartPageContentConfig(
                                AppContext.getString(R.string.fits_h5_part_3),
                                AppContext.getString(R.string.fits_h5_header_physical_fitness_evaluation),
                                if (isPad)
                                    R.drawable.icon_survey_part_3_bg_pad
                                else
                                    R.drawable.icon_survey_part_3_bg
                            )
                        },
                        SurveyTypicalDayPageConfig(),
                        if (isMaleOptimize) {
                            // The flag swaps the activity level question for an exercise frequency
                            // question in the same slot.
                            SurveyExerciseFrequencyPageConfig()
                        } else {
                            SurveyActivityLevelPageConfig()
                        },
                        SurveyFitnessLevelPageConfig(false),
                        SurveyReviewSurveyPageConfig(),
                        SurveyTouchFloorPageConfig(),
                        SurveyClimbingStairsPageConfig(),
                        SurveyIllustratedPageConfig("how_to_pick_up_suitable_workouts_v3") {
                            // The final argument enables the male variant of these yes/no
                            // illustrated pages, under the same gender-and-flag rule as the body
                            // type pages. Each page id comes with its own background and statement
                            // string.
                            SurveyIllustratedPageContentConfig(
                                AppContext.getString(R.string.fits_h5_yes_or_no_question),
                                listOf(AppContext.getString(R.string.fits_h5_yes_or_no_question_bd)),
                                R.drawable.icon_survey_illustrate_bg_1,
                                AppContext.getString(R.string.fits_h5_how_to_pick_up_suitable_workouts),
                                it.getGender() == UserGender.MALE && isMaleOptimize
                            )
                        },
                        SurveyIllustratedPageConfig("exercises_are_too_hard_v3") {
                            SurveyIllustratedPageContentConfig(
                                AppContext.getString(R.string.fits_h5_yes_or_no_question),
                                listOf(AppContext.getString(R.string.fits_h5_yes_or_no_question_bd)),
                                R.drawable.icon_survey_illustrate_bg_2,
                                AppContext.getString(R.string.fits_h5_exercises_are_too_hard),
                                it.getGender() == UserGender.MALE && isMaleOptimize
                            )
                        },
                        SurveyIllustratedPageConfig("require_external_motivation_v3") {
                            SurveyIllustratedPageContentConfig(
                                AppContext.getString(R.string.fits_h5_yes_or_no_question),
                                listOf(AppContext.getString(R.string.fits_h5_yes_or_no_question_bd)),
                                R.drawable.icon_survey_illustrate_bg_3,
                                AppContext.getString(R.string.fits_h5_require_external_motivation),
                                it.getGender() == UserGender.MALE && isMaleOptimize
                            )
                        },
                        SurveyJustLikeYouPageConfig(),
                        SurveyRewardYourselfPageConfig(),
                        SurveyFaceChangePageConfig(),
                        SurveyEmotionalRenderingPageConfig("wanna_lose_weight") {
                            // The three emotional pages share one picture rule, keyed by their
                            // position 1, 2 or 3. They use the male set when the stored gender is
                            // male and the flag is on; otherwise the picture is chosen by the
                            // stored workout type, falling back to NO_PREFERENCE when none is
                            // stored.
                            SurveyEmotionalRenderingPageContentConfig(
                                AppContext.getString(R.string.fits_h5_wanna_lose_weight_question),
                                if (it.getGender() == UserGender.MALE && isMaleOptimize) {
                                    SurveyEmotionalRenderingPageConfig.maleEmotionalPic(1)
                                } else {
                                    // The workout type passed here is whatever the workout type
                                    // page in part 2 stored; the fallback keeps the picture lookup
                                    // total when it is absent.
                                    SurveyEmotionalRenderingPageConfig.emotionalPic(
                                        it.getWorkoutType() ?: SurveyWorkoutTypeKeys.NO_PREFERENCE,
                                        1
                                    )
                                },
                            )
                        },
                        SurveyEmotionalRenderingPageConfig("get_attractive_body") {
                            SurveyEmotionalRenderingPageContentConfig(
                                AppContext.getString(R.string.fits_h5_get_attractive_body),
                                if (it.getGender() == UserGender.MALE && isMaleOptimize) {
                                    SurveyEmotionalRenderingPageConfig.maleEmotionalPic(2)
                                } else {
                                    SurveyEmotionalRenderingPageConfig.emotionalPic(
                                        it.getWorkoutType() ?: SurveyWorkoutTypeKeys.NO_PREFERENCE,
                                        2
                                    )
                                },
                            )
                        },
                        SurveyEmotionalRenderingPageConfig("goodbye_to_chronic_diseases") {
                            SurveyEmotionalRenderingPageContentConfig(
                                AppContext.getString(R.string.fits_h5_goodbye_to_chronic_diseases),
                                if (it.getGender() == UserGender.MALE && isMaleOptimize) {
                                    SurveyEmotionalRenderingPageConfig.maleEmotionalPic(3)
                                } else {
                                    SurveyEmotionalRenderingPageConfig.emotionalPic(
                                        it.getWorkoutType() ?: SurveyWorkoutTypeKeys.NO_PREFERENCE,
                                        3
                                    )
                                },
                            )
                        },
                        SurveyWellDonePageConfig(),
                        SurveyLoadingPageConfig(),
                        if (AbtestManager.isOnboardingAppRateEnable()) {
                            // This separate flag is also read only at build time, so whether the
                            // rate page appears between the loading page and the get-my-plan page
                            // is fixed for this instance.
                            SurveyAppRatePageConfig()
                        } else {
                            null
                        },
                        SurveyGetMyPlanPageConfig(),
                    )
                ),
            )
            return SurveyGroups(list)
        }

        /**
         * Builds a flow for changing one plan setting: a single group holding the one page for
         * that setting, built with true where onboarding passes false. A null or unlisted change
         * type yields no groups at all. getGroupProgress then returns an empty list, and
         * hasPreviousPage at (0, 0) returns false.
         */
        fun createPlanSettingSurveyConfig(planSettingChangeType: PlanSettingChangeType?): SurveyGroups {
            val list = mutableListOf<SurveyGroupConfig>()
            when (planSettingChangeType) {
                PlanSettingChangeType.FITNESS_LEVEL -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                SurveyFitnessLevelPageConfig(true)
                            )
                        )
                    )
                }
                PlanSettingChangeType.DURATION -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                SurveyDurationPageConfig()
                            )
                        )
                    )
                }
                PlanSettingChangeType.PHYSICAL_LIMITATIONS -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                SurveyInjuredAreaPageConfig(true)
                            )
                        )
                    )
                }
                PlanSettingChangeType.WORKOUT_PLACE -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                SurveyWorkoutTypePageConfig(true)
                            )
                        )
                    )
                }
                else -> {}
            }
            return SurveyGroups(list)
        }

        /**
         * Builds the follow-up survey as one group of thirteen pages with no welcome or part page.
         * It reuses several onboarding pages with the same false arguments, and the group title is
         * the literal part_1 rather than a resource string.
         */
        fun createSecondSurveyConfig(): SurveyGroups {
            val list = listOf(
                SurveyGroupConfig(
                    "part_1", "part_1",
                    listOf(
                        SurveyLastPlanSatisfiedPageConfig(),
                        SurveyLastPlanDifficultyPageConfig(),
                        SurveyCurrentWeightPageConfig(false),
                        SurveyWeightLoseResultPageConfig(),
                        SurveyTargetWeightPageConfig(false),
                        SurveyWorkoutTypePageConfig(false),
                        SecondSurveyFitnessLevelPageConfig(),
                        SurveyPreferredWorkoutLevelPageConfig(),
                        SurveyMainGoalPageConfig(false, false),
                        SurveyFocusAreaPageConfig(),
                        SurveyInjuredAreaPageConfig(false),
                        SurveyCreatePersonalPlanPageConfig(),
                        SurveyNewPlanReadyPageConfig(),
                    )
                )
            )
            return SurveyGroups(list)
        }

        /**
         * Builds the meal survey as one group of nine pages in a fixed order, with no A/B branches
         * and no part page. Its single progress value is therefore the current page's position
         * among the group's countable pages.
         */
        fun createMealSurveyConfig(): SurveyGroups {
            val list = listOf(
                SurveyGroupConfig(
                    "part_1", "part_1",
                    listOf(
                        MealSurveyDietaryPreferencePageConfig(),
                        MealSurveyDietaryRestrictionPageConfig(),
                        MealSurveyAllergiesPageConfig(),
                        MealSurveyFoodEatOftenPageConfig(),
                        MealSurveyFoodEatOftenPage2Config(),
                        MealSurveyMealCountPageConfig(),
                        MealSurveyCookingSkillPageConfig(),
                        MealSurveyMealPreparationPageConfig(),
                        MealSurveyCreatingPlanPageConfig(),
                    )
                )
            )
            return SurveyGroups(list)
        }

        /**
         * Builds a one-page flow for editing a single profile answer, chosen by the integer code:
         * 6 main goal, 7 gender, 8 age, 9 height, 10 current weight, 11 target weight, each page
         * built with true as its first argument. Unlike the plan setting factory, an unknown code
         * still yields one group, with an empty page list. getGroupProgress then reports that
         * group as 1, and hasPreviousPage at (0, 0) is false.
         */
        fun createChangeMyProfileSurveyConfig(surveyType: Int): SurveyGroups {
            // Every call constructs all six page configs, then keeps only the selected list.
            val pageGenerator = mapOf<Int,List<SurveyPageConfig>>(
                6 to listOf(SurveyMainGoalPageConfig(true,false)),
                7 to listOf(SurveyGenderPageConfig(true)),
                8 to listOf(SurveyAgePageConfig(true)),
                9 to listOf(SurveyHeightPageConfig(true)),
                10 to listOf(SurveyCurrentWeightPageConfig(true)),
                11 to listOf(SurveyTargetWeightPageConfig(true)),
            )
            // An unknown code falls back to an empty page list instead of throwing.
            val list = pageGenerator[surveyType] ?: emptyList()
            return SurveyGroups(
                listOf(
                    SurveyGroupConfig(
                        "part_1",
                        "part_1",
                        list
                    )
                )
            )
        }

        /**
         * Same shape as the plan setting factory, for meal edits: one group under the goal header
         * holding the matching meal page built with true, and no groups for a null or unlisted
         * type. FAVORITE_FOOD is the only case with two pages, so it is the only one where
         * hasPreviousPage can return true.
         */
        fun createMealEditPage(mealEditType: MealEditType?): SurveyGroups {
            val list = mutableListOf<SurveyGroupConfig>()
            when (mealEditType) {
                MealEditType.RESTRICTIONS -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                MealSurveyDietaryRestrictionPageConfig(
                                    true
                                )
                            )
                        )
                    )
                }
                MealEditType.ALLERGIES -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                MealSurveyAllergiesPageConfig(
                                    true
                                )
                            )
                        )
                    )
                }
                MealEditType.HOW_MANY_MEALS -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                MealSurveyMealCountPageConfig(
                                    true
                                )
                            )
                        )
                    )
                }
                // The second favorite-food page follows the first in the same group, so when both
                // count, progress moves from 1 / 2 = 0.5 to 2 / 2 = 1.
                MealEditType.FAVORITE_FOOD -> {
                    list.add(
                        SurveyGroupConfig(
                            "part_1",
                            AppContext.getString(R.string.fits_h5_header_know_your_goal),
                            listOf(
                                MealSurveyFoodEatOftenPageConfig(
                                    true
                                ),
                                MealSurveyFoodEatOftenPage2Config(
                                    true
                                ),
                            )
                        )
                    )
                }
                else -> {}
            }
            return SurveyGroups(list)
        }
    }
}
