/*
 * Describes one toast: its message, screen offset, icon (a tick unless given), optional icon tint
 * and display time, defaulting to 2000 ms.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.picturexx.business.R

data class ToastData(
    val message: String,
    val customOffset: Offset,
    val iconResId: Int = R.drawable.icon_common_toast_tick,
    val iconColor: Color? = null,
    val durationMillis: Long = 2000,
)
