// Replaces com.zaldanor.widget.horizontalpicker.GlHorizontalPicker of the maker's view library, absent from the first commit.
package com.zaldanor.widget.horizontalpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal row of text items that scrolls by drag, fling or tap and settles with one item in the
 * middle; that item is the selection and is drawn larger. The rolling listener gets the index and
 * the item each time the row settles on another item; setSelectNum does not call it.
 */
open class GlHorizontalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var items: List<String> = emptyList()
    private var selected = 0
    private var rollingListener: ((index: Int, data: String) -> Unit)? = null

    private val itemWidth = dp(64f).roundToInt()
    /** Scroll position in pixels: index * itemWidth when settled on index. */
    private var offset = 0
    private val scroller = OverScroller(context)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val normalTextSize = sp(18f)
    private val selectedTextSize = sp(30f)
    private val normalColor = Color.parseColor("#B3B3B3")
    private val selectedColor = Color.parseColor("#1E78FF")

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            offset = (offset + distanceX.roundToInt()).coerceIn(0, maxOffset())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scroller.fling(offset, 0, -velocityX.roundToInt(), 0, 0, maxOffset(), 0, 0)
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val index = ((offset + e.x - width / 2f) / itemWidth).roundToInt().coerceIn(0, lastIndex())
            scroller.startScroll(offset, 0, index * itemWidth - offset, 0, 200)
            postInvalidateOnAnimation()
            return true
        }
    })

    fun setData(data: List<String>) {
        items = data.toList()
        selected = selected.coerceIn(0, lastIndex())
        offset = selected * itemWidth
        invalidate()
    }

    fun setSelectNum(index: Int) {
        scroller.forceFinished(true)
        selected = index.coerceIn(0, lastIndex())
        offset = selected * itemWidth
        invalidate()
    }

    fun setOnRollingListener(listener: ((index: Int, data: String) -> Unit)?) {
        rollingListener = listener
    }

    private fun lastIndex() = (items.size - 1).coerceAtLeast(0)

    private fun maxOffset() = lastIndex() * itemWidth

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return false
        parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        gestures.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            settle()
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.currX
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
            invalidate()
        }
    }

    /** Snaps to the nearest item, then reports it when it is a new selection. */
    private fun settle() {
        if (items.isEmpty()) return
        val index = (offset.toFloat() / itemWidth).roundToInt().coerceIn(0, lastIndex())
        val target = index * itemWidth
        if (target != offset) {
            scroller.startScroll(offset, 0, target - offset, 0, 150)
            postInvalidateOnAnimation()
            return
        }
        if (index != selected) {
            selected = index
            rollingListener?.invoke(index, items[index])
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(64f).roundToInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val centerX = width / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val first = ((offset - centerX) / itemWidth).toInt().coerceAtLeast(0)
        val last = ((offset + centerX) / itemWidth).toInt().plus(1).coerceAtMost(lastIndex())
        for (i in first..last) {
            val x = centerX + i * itemWidth - offset
            // 1 at the centre, 0 an item away or more
            val nearness = (1f - abs(x - centerX) / itemWidth).coerceIn(0f, 1f)
            paint.textSize = normalTextSize + (selectedTextSize - normalTextSize) * nearness
            paint.color = if (nearness > 0.5f) selectedColor else normalColor
            val baseline = centerY - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(items[i], x, baseline, paint)
        }
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
