/*
 * Models one day entry with an id, week and month day numbers and three mutable flags, and turns
 * those flags into an optional localized badge.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

/**
 * The var flags are constructor properties, so they count in equals and hashCode, and changing one
 * changes both.
 */
data class LaunchSurveyResultDateModel(
    val id: Int,
    val dayInWeek: Int,
    val dayInMonth: Int,

    var selected: Boolean = false,
    var isStart: Boolean = false,
    var isSuccess: Boolean = false
) {
    fun getBadge(): String? {
        // isStart wins when both flags are set; with neither set the result is null.
        return when {
            isStart -> AppContext.getString(R.string.fits_h5_text_start)
            isSuccess -> AppContext.getString(R.string.fits_h5_text_success)
            else -> null
        }
    }
}
