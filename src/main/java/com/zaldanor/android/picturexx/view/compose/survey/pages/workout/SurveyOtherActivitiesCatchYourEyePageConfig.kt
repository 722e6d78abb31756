/*
 * Defines the survey page that asks which other activities catch the user's eye, offering up to
 * six activity tiles plus a separate Other choice. When the survey asks for this page's content,
 * getSelectionConfig reads the stored gender and workout type from SurveyResult, picks one of two
 * eight-item candidate lists, drops the activity matching the chosen workout place, and keeps the
 * first six. The question title embeds a plan-specific name taken from AdWorkoutTypeMapping.
 * pageView casts the content back to SurveyOtherActivitiesContentConfig, so both lambdas must
 * agree on that type, and isSkip hides the page when no workout type has been stored.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.surveyName
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyOtherActivitiesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

/**
 * 其他活动选择页的问卷配置，按性别提供不同的活动选项
 */
internal class SurveyOtherActivitiesCatchYourEyePageConfig :
    SurveyPageConfig(
        name = "other_activities_catch_your_eye",
        type = SurveyPageType.NORMAL,
        level = SurveyPageLevel.NORMAL,
        pageView = { _, config, onNext ->
            SurveyOtherActivitiesCatchYourEyePage(config as SurveyOtherActivitiesContentConfig, onNext)
        },
        getSelectionConfig = { surveyResult ->
            val planType = AdWorkoutTypeMapping.planType
            val defaultWorkoutTypes = buildList {
                // Order matters: the take(6) below keeps only the first six entries, so DANCING
                // reaches the page only when one of the first six is filtered out. Titles are
                // looked up from resources each time getSelectionConfig runs.
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.CHAIR_YOGA,
                        icon = R.drawable.icon_catch_your_eye_5,
                        title = AppContext.getString(
                            R.string.lft_chair_exercise
                        )
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.BED_WORKOUT,
                        icon = R.drawable.icon_catch_your_eye_2,
                        title = AppContext.getString(R.string.lft_bed_workout_option)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.TAICHI,
                        icon = R.drawable.icon_catch_your_eye_4,
                        title = AppContext.getString(R.string.lft_taichi_option)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.INDOOR_WALKING,
                        icon = R.drawable.icon_catch_your_eye_3,
                        title = AppContext.getString(R.string.lft_indoor_walking_option)
                    )
                )
                // YOGA_MAT maps to YOGA_PILATES in workoutTypeBoundary, so choosing that place
                // removes this tile; WALL_PILATES after it has no mapping and is never removed.
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.YOGA_PILATES,
                        icon = R.drawable.icon_catch_your_eye_1,
                        title = AppContext.getString(
                            R.string.lft_yoga_pilates_option
                        )
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.WALL_PILATES,
                        icon = R.drawable.icon_catch_your_eye_6,
                        title = AppContext.getString(R.string.text_wall_pilates)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.DANCING,
                        icon = R.drawable.icon_catch_your_eye_7,
                        title = AppContext.getString(R.string.lft_dancing)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.BARRE,
                        icon = R.drawable.icon_catch_your_eye_8,
                        title = AppContext.getString(R.string.lft_barre)
                    )
                )
            }

            val maleDefaultWorkoutTypes = buildList {
                // Same keys as the default list, except YOGA_PILATES and WALL_PILATES are replaced
                // by CALISTHENICS and YOGA, and each tile uses a male icon; again only the first
                // six show unless one is filtered out.
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.CHAIR_YOGA,
                        icon = R.drawable.icon_catch_your_eye_male_1,
                        title = AppContext.getString(R.string.lft_chair_exercise)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.BED_WORKOUT,
                        icon = R.drawable.icon_catch_your_eye_male_2,
                        title = AppContext.getString(R.string.lft_bed_workout_option)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.TAICHI,
                        icon = R.drawable.icon_catch_your_eye_male_3,
                        title = AppContext.getString(R.string.lft_taichi_option)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.INDOOR_WALKING,
                        icon = R.drawable.icon_catch_your_eye_male_4,
                        title = AppContext.getString(R.string.lft_indoor_walking_option)
                    )
                )
                // Only CALISTHENICS_MALE maps to this key, and only this male list contains it.
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.CALISTHENICS,
                        icon = R.drawable.icon_catch_your_eye_male_5,
                        title = AppContext.getString(R.string.lft_calisthenics)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.YOGA,
                        icon = R.drawable.icon_catch_your_eye_male_6,
                        title = AppContext.getString(R.string.lft_yoga)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.DANCING,
                        icon = R.drawable.icon_catch_your_eye_male_7,
                        title = AppContext.getString(R.string.lft_dancing)
                    )
                )
                add(
                    OtherActivityItem(
                        key = SurveyOtherActivitiesKeys.BARRE,
                        icon = R.drawable.icon_catch_your_eye_male_8,
                        title = AppContext.getString(R.string.lft_barre)
                    )
                )

            }
            val workoutTypeBoundary = mapOf(
                WorkoutPlace.YOGA_MAT to SurveyOtherActivitiesKeys.YOGA_PILATES,
                WorkoutPlace.COUCH_AND_BED to SurveyOtherActivitiesKeys.BED_WORKOUT,
                WorkoutPlace.CHAIR to SurveyOtherActivitiesKeys.CHAIR_YOGA,
                WorkoutPlace.INDOOR_WALKING to SurveyOtherActivitiesKeys.INDOOR_WALKING,
                WorkoutPlace.DANCE to SurveyOtherActivitiesKeys.DANCING,
                WorkoutPlace.TAICHI to SurveyOtherActivitiesKeys.TAICHI,
                WorkoutPlace.CALISTHENICS_MALE to SurveyOtherActivitiesKeys.CALISTHENICS
            )
            val surveyTitle = planType?.let {
                // The plan type supplies the word inserted into the question text below; when
                // planType is null, or this call yields null, the chair exercise string is used
                // instead.
                AdWorkoutTypeMapping.getSurveyTitle(
                    it,
                    it.surveyName
                )
            } ?: AppContext.peekContext().getString(R.string.lft_chair_exercise)
            // 根据性别选择不同的动作类型列表
            val workoutTypes = if(surveyResult.getGender() == UserGender.MALE) {
                maleDefaultWorkoutTypes
            } else {
                // Every gender value other than MALE falls through to the default list.
                defaultWorkoutTypes
            }
            var finalWorkoutTypes = workoutTypes.take(6).toMutableList()

            surveyResult.getWorkoutType()?.type?.let { type ->
                workoutTypeBoundary[type]?.let { boundaryKey ->
                    val filteredActivities =
                        workoutTypes.filter { it.key != boundaryKey }
                    // Reached only when the chosen workout place has an entry in
                    // workoutTypeBoundary: the matching activity is removed from the full
                    // eight-item list before taking six. Example with the default list and CHAIR:
                    // CHAIR_YOGA is dropped, the result runs BED_WORKOUT through WALL_PILATES, and
                    // DANCING moves in as sixth. With DANCE the removed item is seventh, so the
                    // first six stay as they were. If the mapped key is absent from the list, as
                    // with YOGA_MAT for MALE (whose list has YOGA, not YOGA_PILATES), nothing is
                    // removed.
                    finalWorkoutTypes =
                        filteredActivities.take(6).toMutableList()
                }
            }

            SurveyOtherActivitiesContentConfig(
                title = AppContext.getString(
                    R.string.lft_other_activities_question,
                    surveyTitle
                ),
                titleHighlight = AppContext.getString(R.string.lft_other_activities_question_bd),
                items = finalWorkoutTypes,
                otherItem = OtherActivityItem(
                    key = SurveyOtherActivitiesKeys.OTHER,
                    icon = null,
                    title = AppContext.getString(R.string.lft_other_option)
                )
            )
        }
    ) {
    // The page is skipped when no workout type is stored; getSelectionConfig still handles a null
    // workout type by showing the plain first six activities.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        return surveyResult.getWorkoutType() == null
    }
}
