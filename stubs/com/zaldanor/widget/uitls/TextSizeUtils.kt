// Replaces com.zaldanor.widget.uitls.TextSizeUtils of the maker's view library, absent from the first commit.
package com.zaldanor.widget.uitls

import android.util.TypedValue
import android.widget.TextView
import kotlin.math.min

object TextSizeUtils {

    /**
     * Gives a group of text views one text size: the largest at which every one's text fits its
     * width (on its line count when maxLines is set), never above the smallest size they have.
     * Runs after layout, when the widths are known.
     */
    @JvmStatic
    fun smartTextListSize(textViews: List<TextView>) {
        val first = textViews.firstOrNull() ?: return
        first.post {
            var size = textViews.minOf { it.textSize }
            for (tv in textViews) {
                val lines = if (tv.maxLines in 1..10) tv.maxLines else 1
                val available = (tv.width - tv.compoundPaddingLeft - tv.compoundPaddingRight).toFloat() * lines
                val text = tv.text?.toString().orEmpty()
                if (available <= 0f || text.isEmpty()) continue
                val paint = tv.paint
                val width = paint.measureText(text) * size / paint.textSize
                if (width > available) size = min(size, size * available / width)
            }
            for (tv in textViews) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }
}
