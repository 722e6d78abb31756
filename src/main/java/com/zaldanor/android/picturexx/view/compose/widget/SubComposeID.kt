package com.zaldanor.android.picturexx.view.compose.widget

/**
 * Internal to the module; only the tab row uses these identifiers.
 */
internal enum class SubComposeID {
    PRE_CALCULATE_ITEM,
    ITEM,
    INDICATOR
}
