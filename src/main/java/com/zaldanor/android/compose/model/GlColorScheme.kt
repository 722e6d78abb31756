package com.zaldanor.android.compose.model

import androidx.compose.ui.graphics.Color

/**
 * Semantic colours of the framework components that Material's ColorScheme does not carry.
 * g9 is the darkest gray level, used for primary text.
 */
data class GlColorScheme(
    val g9: Color = Color(0xFF1F1F1F),
)
