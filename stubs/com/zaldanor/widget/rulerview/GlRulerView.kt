// Replaces com.zaldanor.widget.rulerview.GlRulerView of the maker's view library, absent from the first commit.
package com.zaldanor.widget.rulerview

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
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A horizontal ruler scrolled under a fixed centre mark. Each whole unit is a long labelled mark
 * split into perCount small marks, so a small mark is 1/perCount of a unit (0.1 with perCount 10;
 * one inch of a foot with perCount 12). The value-change listener gets the value under the centre
 * mark, rounded to step, and its offset in small marks from min, whenever the ruler settles on
 * another mark; setValue does not call it.
 */
open class GlRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var minValue = 0f
    private var maxValue = 100f
    private var step = 1f
    private var perCount = 10
    private var totalMarks = 100
    private var selectedMark = 0
    private var valueChangeListener: ((value: Float, offset: Int) -> Unit)? = null

    private val markSpacing = dp(8f).roundToInt()
    /** Scroll position in pixels: mark * markSpacing when settled on a mark. */
    private var scrollPx = 0
    private val scroller = OverScroller(context)

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CCCCCC")
        strokeWidth = dp(1f)
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1E78FF")
        strokeWidth = dp(3f)
        strokeCap = Paint.Cap.ROUND
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollPx = (scrollPx + distanceX.roundToInt()).coerceIn(0, maxScroll())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scroller.fling(scrollPx, 0, -velocityX.roundToInt(), 0, 0, maxScroll(), 0, 0)
            postInvalidateOnAnimation()
            return true
        }
    })

    /**
     * @param selected value put under the centre mark
     * @param min value of the first mark
     * @param max value of the last mark
     * @param step precision of the reported value
     * @param perCount small marks per unit
     */
    fun setValue(selected: Float, min: Float, max: Float, step: Float, perCount: Int) {
        minValue = min
        maxValue = max
        this.step = step
        this.perCount = max(1, perCount)
        totalMarks = ((max - min) * this.perCount).roundToInt().coerceAtLeast(0)
        selectedMark = ((selected - min) * this.perCount).roundToInt().coerceIn(0, totalMarks)
        scroller.forceFinished(true)
        scrollPx = selectedMark * markSpacing
        invalidate()
    }

    fun setOnValueChangeListener(listener: ((value: Float, offset: Int) -> Unit)?) {
        valueChangeListener = listener
    }

    private fun maxScroll() = totalMarks * markSpacing

    private fun valueAt(mark: Int): Float {
        val raw = minValue + mark.toFloat() / perCount
        if (step <= 0f) return raw
        val decimals = max(0, -floor(log10(step.toDouble())).toInt())
        val rounded = (raw / step).roundToInt() * step.toDouble()
        return BigDecimal(rounded).setScale(decimals, RoundingMode.HALF_UP).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        gestures.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            settle()
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPx = scroller.currX
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
            invalidate()
        }
    }

    /** Snaps to the nearest mark, then reports it when it is a new one. */
    private fun settle() {
        val mark = (scrollPx.toFloat() / markSpacing).roundToInt().coerceIn(0, totalMarks)
        val target = mark * markSpacing
        if (target != scrollPx) {
            scroller.startScroll(scrollPx, 0, target - scrollPx, 0, 150)
            postInvalidateOnAnimation()
            return
        }
        if (mark != selectedMark) {
            selectedMark = mark
            valueChangeListener?.invoke(valueAt(mark), mark)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(72f).roundToInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val top = paddingTop.toFloat()
        val longMark = dp(32f)
        val shortMark = dp(16f)
        val first = ((scrollPx - centerX) / markSpacing).toInt().coerceAtLeast(0)
        val last = ((scrollPx + centerX) / markSpacing).toInt().plus(1).coerceAtMost(totalMarks)
        for (i in first..last) {
            val x = centerX + i * markSpacing - scrollPx
            val isUnit = i % perCount == 0
            canvas.drawLine(x, top, x, top + if (isUnit) longMark else shortMark, markPaint)
            if (isUnit) {
                val unit = minValue + i / perCount
                val label = if (unit % 1f == 0f) unit.toInt().toString() else unit.toString()
                canvas.drawText(label, x, top + longMark + dp(18f), labelPaint)
            }
        }
        canvas.drawLine(centerX, top, centerX, top + longMark + dp(4f), indicatorPaint)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
