/*
 * Single Parcelable survey key whose eventKey is always the string weight.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object SurveyCurrentWeightKeys: SurveyKeys, Parcelable {
    override val eventKey: String
        get() = "weight"
}
