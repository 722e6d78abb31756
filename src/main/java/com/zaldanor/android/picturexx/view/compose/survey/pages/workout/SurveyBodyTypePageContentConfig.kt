/*
 * Holds the data for a body type page: a title, optional highlighted parts, the current body type
 * and an optional target body type.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyBodyTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyBodyTypePageContentConfig(
    val title: String,
    val highlight: List<String>? = null,
    val currentBodyType: SurveyBodyTypeKeys,
    val targetBodyType: SurveyBodyTypeKeys? = null
) : SurveyPageContentConfig {
    /**
     * isTarget is computed when the object is built, and it is false when targetBodyType is null.
     * Because it is declared in the body, it is left out of equals, hashCode and toString, but
     * each copy computes it again.
     */
    val isTarget = targetBodyType != null
}
