package com.zaldanor.android.picturexx.view.compose.widget

/**
 * Private, so only code in this file can refer to these identifiers.
 */
private enum class SubComposeID {
    PRE_CALCULATE_ITEM,
    ITEM,
    INDICATOR
}
