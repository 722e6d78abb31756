/*
 * Immutable data handed to the target-weight page: the question title, the highlighted phrases,
 * the current and suggested target weights, the height, and whether the page was opened from
 * profile editing.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyTargetWeightPageContentConfig(
    val title: String,
    val highlight: List<String>,
    val currentWeight: Weight,
    val targetWeight: Weight,
    val height: Height,
    val fromChangeProfile: Boolean = false
) : SurveyPageContentConfig
