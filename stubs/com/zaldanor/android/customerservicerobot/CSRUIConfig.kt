// Stands in for com.zaldanor.android.customerservicerobot.CSRUIConfig, the look of the maker's support chat bot (an outside host).
package com.zaldanor.android.customerservicerobot

import androidx.compose.ui.graphics.Color

/**
 * The look of the support chat page.
 */
object CSRUIConfig {

    var backgroundColor: Color = Color.White
        private set

    fun setBackgroundColor(color: Color) {
        backgroundColor = color
    }
}
