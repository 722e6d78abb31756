/*
 * Lists the motivation answers as SurveyKeys, each with its eventKey string, and lets them be
 * written to a Parcel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyMotivatesKeys(override val eventKey: String): SurveyKeys, Parcelable {
    GET_SHARED("Get Shaped"),
    LOOK_BETTER("Look Better"),
    BECOME_HEALTHIER("Become Healthier"),
    FEEL_CONFIDENT("Feel Confident");
}
