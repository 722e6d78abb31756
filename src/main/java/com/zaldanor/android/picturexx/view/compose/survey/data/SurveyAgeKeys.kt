/*
 * Single Parcelable survey key whose eventKey is always the string age.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object SurveyAgeKeys: SurveyKeys, Parcelable {
    override val eventKey: String
        get() = "age"
}
