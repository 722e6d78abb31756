/*
 * Holds the title and the pair of drawable IDs shown on the emotional rendering page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyEmotionalRenderingPageContentConfig(
    val title: String,
    val images: Pair<Int, Int>
) : SurveyPageContentConfig
