/*
 * Draws an animated check mark: a ring sweeps around, then the two strokes of the tick grow one
 * after the other, and a listener is told when the last stroke ends. onAttachedToWindow starts
 * three value animators together but staggers them with start delays: ring 0–300 ms, first stroke
 * 300–400 ms, second stroke 400–600 ms. Each update writes shared coordinate fields and
 * invalidates. onDraw reads those fields, and on its first pass derives center, radius and the
 * first stroke's start from the view width. The second stroke's start is copied from the first
 * stroke's moving end.
 */
package com.zaldanor.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zaldanor.base.R

class DrawHookView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    //圆扫进度
    private var ringAngle = 0f

    //环的动画时长
    private val ringDuration = 300

    //第一段打勾动画时长
    private val lineADuration = 100

    //第二段打勾动画时长
    private val lineBDuration = 200


    //中心点x和y坐标
    private var center = -1

    //圆的半径
    private var radius = -1

    //圆线画笔
    private val ringPaint = Paint()
    private val ringWidth = resources.getDimensionPixelOffset(R.dimen.x16)

    //对勾的画笔
    private val hookPaint = Paint()
    private val hookWidth = resources.getDimensionPixelOffset(R.dimen.x16)
    private val ringRectF = RectF()

    //直线A起始坐标
    private var lineAStartX = -1
    private var lineAStartY = -1

    //直线A结束坐标，在动画过程中不断变化
    private var lineAEndX = -1
    private var lineAEndY = -1

    //直线B起始坐标
    private var lineBStartX = -1
    private var lineBStartY = -1

    //直线B结束坐标
    private var lineBEndX = -1
    private var lineBEndY = -1

    //第一段直线的起始坐标x和y值描述，值域0到100
    private val lineAStartXScale = 60
    private val lineAStartYScale = 15

    //第一段直线的结束坐标描述，值域0到100，表示离center的百分比
    private val lineAScale = 50
    //第二段直线的结束坐标描述，值域0到100，表示离center的百分比
    private val lineBScale = 108
    
    var drawDoneListener: HookDrawDoneListener? = null

    init {
        ringPaint.color = resources.getColor(R.color.color_b5f0e0)
        ringPaint.strokeWidth = ringWidth.toFloat()
        ringPaint.style = Paint.Style.STROKE
        ringPaint.isAntiAlias = true

        hookPaint.color = resources.getColor(R.color.color_11cd9a)
        hookPaint.strokeWidth = hookWidth.toFloat()
        hookPaint.style = Paint.Style.FILL
        hookPaint.isAntiAlias = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val animSet = AnimatorSet()
        // A negative sweep makes the arc grow counterclockwise from the top, ending at three
        // quarters of the circle.
        val valAnim = ValueAnimator.ofFloat(0f, -270f)
        valAnim.duration = ringDuration.toLong()

        valAnim.addUpdateListener { animation ->
            ringAngle = animation.animatedValue as Float
            invalidate()
        }

        val lineAAnim = ValueAnimator.ofInt(0, lineADuration)
        lineAAnim.duration = lineADuration.toLong()
        // Start delays turn playTogether into a sequence: this stroke waits for the ring to
        // finish.
        lineAAnim.startDelay = ringDuration.toLong()
        lineAAnim.addUpdateListener { animation ->
            lineAEndX = lineAStartX + (animation.animatedValue as Int) * lineAScale * radius / (lineADuration * 100)

            lineAEndY = lineAStartY + (animation.animatedValue as Int) * lineAScale * radius / (lineADuration * 100)
            invalidate()

            // The second stroke starts where the first currently ends, shifted left by half the
            // stroke width.
            lineBStartX = lineAEndX - hookWidth / 2
            lineBStartY = lineAEndY
        }

        val lineBAnim = ValueAnimator.ofInt(0, lineBDuration)
        lineBAnim.duration = lineBDuration.toLong()
        lineBAnim.startDelay = (ringDuration + lineADuration).toLong()
        lineBAnim.addUpdateListener { animation ->
            lineBEndX = lineBStartX + radius * lineBScale * (animation.animatedValue as Int) / (lineBDuration * 100)

            lineBEndY = lineBStartY - radius * lineBScale * (animation.animatedValue as Int) / (lineBDuration * 100)
            invalidate()
        }
        lineBAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Fires when the last stroke's animator ends, which is also the end of the whole
                // sequence.
                drawDoneListener?.drawDone()
            }
        })

        animSet.playTogether(valAnim, lineAAnim, lineBAnim)
        animSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Geometry is computed once, on the first draw, when width is known; center serves as both
        // x and y, so the view is treated as square.
        if (center == -1) {
            center = width / 2
            // Half the ring width is subtracted so the stroke, centered on the radius, stays
            // inside the view: width 200 and ringWidth 16 give center 100, radius 92.
            radius = width / 2 - ringWidth / 2
        }

        ringRectF[(center - radius).toFloat(), (center - radius).toFloat(), (center + radius).toFloat()] =
            (center + radius).toFloat()
        canvas?.drawArc(ringRectF, 270f, ringAngle, false, ringPaint)

        //第一段直线的起始坐标
        if (lineAStartX == -1 || lineAStartY == -1) {
            // The first stroke starts left of and slightly above center: center 100 and radius 92
            // give (45, 87).
            lineAStartX = center - lineAStartXScale * radius / 100
            lineAStartY = center - lineAStartYScale * radius / 100
        }

        //画第一段直线
        if (lineAEndX > lineAStartX && lineAEndY > lineAStartY) {
            canvas?.drawLine(
                lineAStartX.toFloat(),
                lineAStartY.toFloat(),
                lineAEndX.toFloat(),
                lineAEndY.toFloat(),
                hookPaint
            )
        }

        //画第二段直线
        if (lineBEndX > lineBStartX && lineBEndY < lineBStartY) {
            canvas?.drawLine(
                lineBStartX.toFloat(),
                lineBStartY.toFloat(),
                lineBEndX.toFloat(),
                lineBEndY.toFloat(),
                hookPaint
            )
        }
    }

    interface HookDrawDoneListener {
        fun drawDone()
    }
}
