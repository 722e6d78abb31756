/*
 * Carries the resolved question title, its highlighted part, the option tiles and a separate Other
 * tile.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyOtherActivitiesContentConfig(
    val title: String,
    val titleHighlight: String,
    val items: List<OtherActivityItem>,
    val otherItem: OtherActivityItem,
) : SurveyPageContentConfig
