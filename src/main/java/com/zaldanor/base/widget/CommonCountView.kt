/*
 * Measures and draws a row of dots. setCountNum changes the row's width, so it asks for a new
 * layout as well as a redraw, while setSelectOrder only repaints. onMeasure and onDraw work out
 * the row width with the same formula, from a fixed dp radius and gap.
 */
package com.zaldanor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Page indicator: one dot per page in a centred row, the selected page's dot opaque and the others
 * faint.
 */
class CommonCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = dp(3f)
    private val gap = dp(8f)
    private var countNum = 0
    private var selectOrder = 0

    var selectedColor: Int = Color.parseColor("#333333")
    var normalColor: Int = Color.parseColor("#33333333")

    fun setCountNum(count: Int) {
        // A negative count becomes 0, which measures to zero width and draws nothing.
        countNum = count.coerceAtLeast(0)
        requestLayout()
        invalidate()
    }

    fun setSelectOrder(order: Int) {
        // Not checked against countNum: an order outside 0 until countNum leaves every dot in
        // normalColor.
        selectOrder = order
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots plus the gaps between them, e.g. 3 dots of radius 3dp with an 8dp gap give 3 × 6 +
        // 2 × 8 = 34dp.
        val width = if (countNum == 0) 0f else countNum * radius * 2 + (countNum - 1) * gap
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((radius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (countNum == 0) {
            return
        }
        val total = countNum * radius * 2 + (countNum - 1) * gap
        // Starts at the first dot's centre so that the row sits in the middle; a view narrower
        // than the row cuts equal parts off both ends.
        var cx = (width - total) / 2f + radius
        val cy = height / 2f
        for (i in 0 until countNum) {
            paint.color = if (i == selectOrder) selectedColor else normalColor
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + gap
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
