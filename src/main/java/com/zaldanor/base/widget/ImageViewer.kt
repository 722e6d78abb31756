/*
 * Shows the image through its own drawMatrix (scale type MATRIX) and keeps zoom as a factor on top
 * of a fitted base scale. fitImage resets to fitted and centred whenever the drawable or the size
 * changes. Pinch and double tap go through zoomBy, which clamps the total zoom. Zooming and
 * panning both end in keepInside, which corrects the offset and hands the matrix to the view.
 * While the image is zoomed, the parent is asked not to intercept touches, so a pan stays in this
 * view.
 */
package com.zaldanor.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that fits its image in the middle and lets the user zoom it (pinch, or double tap to
 * zoom in and back), pan a zoomed image, and long press it (the listener gets the touch event).
 */
open class ImageViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val drawMatrix = Matrix()
    /**
     * The scale that fits the whole image; zoom multiplies it, so zoom 1 means fitted.
     */
    private var baseScale = 1f
    private var zoom = 1f
    private var onLongPressed: ((MotionEvent) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // Panning only happens while zoomed. Scroll distances are the previous position minus the
        // current one, so negating them moves the image with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (zoom > 1f) {
                drawMatrix.postTranslate(-distanceX, -distanceY)
                keepInside()
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Toggles between fitted and zoomed: a zoomed image goes back to fit, and a fitted one
            // zooms 2× about the tapped point.
            if (zoom > 1f) {
                fitImage()
            } else {
                zoomBy(2f, e.x, e.y)
            }
            return true
        }

        // Only taps that are not part of a double tap reach the click listener.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            onLongPressed?.invoke(e)
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnLongPressedListener(listener: ((MotionEvent) -> Unit)?) {
        onLongPressed = listener
    }

    /** The state a newly shown image takes: fitted whole and centred, not zoomed (zoom 1). */
    fun defaultFillDrawState(): Float = 1f

    /** Fits the image, then zooms it to [state] (a zoom factor) about the view's centre. */
    fun gotoDrawState(state: Float) {
        fitImage()
        // For example, state 2 shows the fitted image at twice the size about the centre; zoomBy
        // clamps values below 1 and above MAX_ZOOM.
        zoomBy(state, width / 2f, height / 2f)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // At zoom 1 the parent may still take the gesture, for example to swipe to another page.
        if (zoom > 1f) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Consuming every event lets both detectors see whole gestures, including taps and long
        // presses.
        return true
    }

    private fun fitImage() {
        val d = drawable
        if (d == null || width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            return
        }
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        // For example, a 1000×800 view and a 2000×1000 image give min(0.5, 0.8) = 0.5, so the
        // image is drawn 1000×500 and offset by (0, 150).
        baseScale = minOf(width / dw, height / dh)
        zoom = 1f
        drawMatrix.reset()
        drawMatrix.postScale(baseScale, baseScale)
        drawMatrix.postTranslate((width - dw * baseScale) / 2f, (height - dh * baseScale) / 2f)
        imageMatrix = drawMatrix
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // The clamp is on the total zoom, and only the ratio is applied: zoom 3 with factor 2
        // gives target 4 and applied 4/3.
        val target = (zoom * factor).coerceIn(1f, MAX_ZOOM)
        val applied = target / zoom
        zoom = target
        drawMatrix.postScale(applied, applied, focusX, focusY)
        keepInside()
    }

    /** Keeps a zoomed image over the view (no gaps at the sides) and a fitting one centred. */
    private fun keepInside() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        // On each axis, an image no larger than the view is centred. Otherwise a gap at one side
        // is closed by moving that edge to the view's edge. For example, in a 1000-wide view a
        // rect from 100 to 1700 gets dx = -100.
        val dx = when {
            rect.width() <= width -> (width - rect.width()) / 2f - rect.left
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> (height - rect.height()) / 2f - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        drawMatrix.postTranslate(dx, dy)
        // The view copies the matrix it is given, so the in-place changes to drawMatrix only show
        // once it is assigned again.
        imageMatrix = drawMatrix
    }

    private companion object {
        /**
         * A limit on zoom, so at most 4 times the fitted scale.
         */
        const val MAX_ZOOM = 4f
    }
}
