/*
 * Yes and no answers as SurveyKeys, with lowercase eventKey strings and Parcel support.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyOptionYesOrNoKeys(override val eventKey: String) : SurveyKeys, Parcelable {
    YES("yes"), NO("no");
}
