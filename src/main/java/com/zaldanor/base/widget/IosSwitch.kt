/*
 * A two-option switch where a sliding background view marks the selected side and the active label
 * gets the primary text color. Taps go through a gesture detector to switchTo, which recolors the
 * labels, animates the background, stores the new side and notifies the listener. Code can call
 * switchTo directly, with byUser false.
 */
package com.zaldanor.base.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.zaldanor.base.R
import com.zaldanor.base.databinding.IosSwitchBinding

class IosSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: IosSwitchBinding = IosSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    private var animatorSet: AnimatorSet? = null

    var currentOrientation: Int = START
        private set

    var switchListener: SwitchListener? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IosSwitch, defStyleAttr, 0)
        setStartText(ta.getString(R.styleable.IosSwitch_start_text))
        setEndText(ta.getString(R.styleable.IosSwitch_end_text))
        ta.recycle()
    }

    /**
     * Declared before mDetector because properties initialize in order and the detector needs this
     * listener.
     */
    private val simpliGesture = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true on down makes onTouchEvent claim the gesture, so the view keeps
            // receiving events up to the tap.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap on the left half selects START, on the right half END.
            if (e.x < width / 2) {
                switchTo(START, true)
            } else {
                switchTo(END, true)
            }
            return super.onSingleTapUp(e)
        }
    }

    val mDetector = GestureDetectorCompat(context, simpliGesture)

    /**
     * 切换动画
     */
    private fun moveAnimation(destinationX: Float) {
        // Cancelling first stops an unfinished slide from competing with the new one, which starts
        // from the background's current x.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(binding.bg, "x", destinationX))
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mDetector.onTouchEvent(event)

    }

    fun setEndText(text: String?) {
        binding.endTv.text = text
    }


    fun setStartText(text: String?) {
        binding.startTv.text = text
    }

    /**
     * 点击切换or主动切换
     */
    fun switchTo(orientation: Int, byUser: Boolean = false) {
        // Selecting the current side does nothing, so the listener fires only on real changes;
        // since the initial side is START, a first switchTo(START) changes nothing.
        if (orientation != currentOrientation) {
            when (orientation) {
                START -> {
                    binding.startTv.setTextColor(
                        resources.getColor(
                            R.color
                                .gl_text_color1, context.theme
                        )
                    )
                    binding.endTv.setTextColor(
                        resources.getColor(
                            R.color
                                .gl_text_color2, context.theme
                        )
                    )
                    moveAnimation(resources.getDimension(R.dimen.x4))
                }
                END -> {
                    binding.startTv.setTextColor(
                        resources.getColor(
                            R.color
                                .gl_text_color2, context.theme
                        )
                    )
                    binding.endTv.setTextColor(
                        resources.getColor(
                            R.color
                                .gl_text_color1, context.theme
                        )
                    )
                    // Parks the background x4 in from the right edge using current widths, so it
                    // needs a laid-out view: width 300, x4 of 4 and background 146 give x 150.
                    moveAnimation(width - resources.getDimension(R.dimen.x4) - binding.bg.width)
                }
            }

            // A value other than START or END changes no colors or position but is still stored
            // and reported.
            currentOrientation = orientation
            if (switchListener != null) {
                switchListener?.onSwitch(this, orientation, byUser)
            }
        }
    }

    interface SwitchListener {
        fun onSwitch(view: View, orientation: Int, byUser: Boolean)
    }

    companion object {
        const val START = 0
        const val END = 1
    }
}
