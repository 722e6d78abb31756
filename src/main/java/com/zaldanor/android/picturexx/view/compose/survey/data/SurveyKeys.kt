package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable

/**
 * Common type for survey answers: parcelable, plus a fixed string naming the choice in events.
 */
interface SurveyKeys: Parcelable {
    val eventKey: String
}
