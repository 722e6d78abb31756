/*
 * Holds a tab's horizontal placement as a left edge and a width, and derives the right edge from
 * them. Equality and hashing use only left and width.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.unit.Dp

/**
 * The constructor is internal, so code outside the module cannot create instances directly.
 */
class CustomTabPosition internal constructor(
    val left: Dp,
    val width: Dp
) {
    /**
     * The right edge is computed on each read, so left 16.dp with width 80.dp gives 96.dp.
     */
    val right: Dp
        get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
