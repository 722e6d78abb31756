/*
 * One grid tile: the answer key it selects, its drawable resource and a name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import androidx.annotation.DrawableRes

data class SurveyPageGridItemInfo(
    val surveyKey: SurveyKeys,
    @DrawableRes val image: Int,
    val name: String,
)
