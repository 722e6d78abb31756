package com.zaldanor.base.utils.crop

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The dark cover over the crop page with a clear window in the middle, outlined in white. The
 * window is cropWindow(width, height), the same area CropImageView cuts out. setShape(SHAPE_RECT)
 * gives a square window, SHAPE_CIRCLE a round one.
 */
class CropCoverDrawable(private val width: Int, private val height: Int) : Drawable() {
    private var shape = SHAPE_RECT
    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(153, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    fun setShape(shape: Int) {
        this.shape = shape
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val window = cropWindow(width, height)
        val hole = Path().apply {
            if (shape == SHAPE_CIRCLE) addOval(window, Path.Direction.CW) else addRect(window, Path.Direction.CW)
        }
        val cover = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            op(hole, Path.Op.DIFFERENCE)
        }
        canvas.drawPath(cover, coverPaint)
        canvas.drawPath(hole, framePaint)
    }

    override fun setAlpha(alpha: Int) {
        coverPaint.alpha = alpha * 153 / 255
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        coverPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val SHAPE_RECT = 0
        const val SHAPE_CIRCLE = 1

        /** Side of the window as a part of the page's shorter side. */
        private const val WINDOW_RATIO = 0.8f

        /** The crop window of a page of the given size: a centred square. */
        fun cropWindow(width: Int, height: Int): RectF {
            val side = minOf(width, height) * WINDOW_RATIO
            val left = (width - side) / 2f
            val top = (height - side) / 2f
            return RectF(left, top, left + side, top + side)
        }
    }
}
