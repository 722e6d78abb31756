/*
 * Carries the weight page's resolved title, lowercase highlight strings, default unit and value,
 * height and change-profile flag from SurveyCurrentWeightPageConfig to SurveyCurrentWeightPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

data class SurveyCurrentWeightPageContentConfig(
    val title: String,
    val highlight: List<String>,
    val defaultWeightUnit: Unit,
    val defaultWeightValue: Float,
    val height: Height,
    val fromChangeProfile: Boolean
) : SurveyPageContentConfig
