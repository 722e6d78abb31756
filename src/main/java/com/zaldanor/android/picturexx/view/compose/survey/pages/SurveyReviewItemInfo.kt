/*
 * Holds one review card: a drawable resource id, its text and its author.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.annotation.DrawableRes

data class SurveyReviewItemInfo(
    @DrawableRes val image: Int,
    val content: String,
    val author: String
)
