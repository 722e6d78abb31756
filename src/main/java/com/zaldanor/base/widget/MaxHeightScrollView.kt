/*
 * A ScrollView that sizes itself to its first child but never taller than half the screen height,
 * so longer content scrolls inside that cap.
 */
package com.zaldanor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.zaldanor.utils.ui.ViewUtils
import kotlin.ranges.coerceAtMost

/**
 * 自适应最大高度的ScrollView
 *
 */
class MaxHeightScrollView : ScrollView {
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(
        context, attrs, defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
    }

    /**
     * ScrollView's own measuring is bypassed; the first child must exist. With a 2000 px screen, a
     * 1500 px child gives 1000, while 600 stays 600.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        child.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            child.measuredWidth,
            child.measuredHeight.coerceAtMost(ViewUtils.getScreenHeight() / 2)
        )
    }
}
