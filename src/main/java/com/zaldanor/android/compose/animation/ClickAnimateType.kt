package com.zaldanor.android.compose.animation

/**
 * How clickable framework components show a press: a Material ripple, or a scale animation.
 */
enum class ClickAnimateType {
    ripple,
    scale,
}
