/*
 * One review card: image of any type, Int fallback, quote, author.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

data class SurveyReviewItemInfo(
    val image: Any ,
    val fallbackImage: Int,
    val content: String,
    val author: String
)
