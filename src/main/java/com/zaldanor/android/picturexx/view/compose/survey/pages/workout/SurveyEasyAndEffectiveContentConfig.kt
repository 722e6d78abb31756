/*
 * Holds an image page's title, image resource id, plain bottom text and styled second text.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.ui.text.AnnotatedString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyEasyAndEffectiveContentConfig(
    val title: String,
    val imageRes: Int,
    val bottomDesc: String,
    val bottomDesc2: AnnotatedString,
) : SurveyPageContentConfig
