package com.zaldanor.android.compose.ui.markdown

import android.content.Context
import android.graphics.Typeface
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Headings sized for body text in cards: a gentler scale than Markwon's default, bold, and without
 * the rule Markwon draws under the first two levels.
 */
@Suppress("UNUSED_PARAMETER")
class CustomHeadingPlugin(context: Context) : AbstractMarkwonPlugin() {

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder
            .headingTextSizeMultipliers(HEADING_SIZE_MULTIPLIERS)
            .headingTypeface(Typeface.DEFAULT_BOLD)
            .headingBreakHeight(0)
    }

    private companion object {
        // Sizes of h1 to h6 relative to the body text
        val HEADING_SIZE_MULTIPLIERS = floatArrayOf(1.5f, 1.3f, 1.17f, 1f, 0.9f, 0.85f)
    }
}
