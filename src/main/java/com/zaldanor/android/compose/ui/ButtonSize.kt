package com.zaldanor.android.compose.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

// Sizes of the framework buttons, largest first
enum class ButtonSize {
    LARGE,
    MEDIUM,
    SMALL,
    EXTRA_SMALL,
}

/**
 * Measures of one ButtonSize: font size in sp, minimum height and horizontal padding in dp, and
 * the gap and size of an icon or loading spinner.
 */
data class ButtonConfig(
    val fontSize: Int,
    val minHeight: Int,
    val horizontalPadding: Int,
    val fontWeight: FontWeight,
    val iconTextPadding: Dp,
    val iconSize: Dp,
)
