/*
 * Immutable data the result page reads: headline texts with substrings to highlight, the target
 * weight, a Lottie asset path with placeholder-to-text replacements, days to the goal,
 * comma-joined focus areas and the workout place.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

data class SurveyGetMyPlanPageContentConfig(
    val base: String,
    val title: String,
    val titleHighlight: List<String>? = null,
    val targetWeight: Weight,
    val lottiePath: String,
    val lottieDynamicProperties: Map<String, String>,
    val tips: String? = null,
    val tipsHighlight: List<String>? = null,
    val completedDays: Int,
    val focusArea: String,
    val workoutPlace: WorkoutPlace
): SurveyPageContentConfig {

}
