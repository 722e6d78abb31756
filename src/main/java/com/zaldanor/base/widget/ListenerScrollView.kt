/*
 * A ScrollView that reports its vertical offset to an optional listener after every scroll change,
 * passing the current scrollY rather than the callback's arguments.
 */
package com.zaldanor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ListenerScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {
    var onScrollListener: OnScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(scrollY)
    }

    interface OnScrollListener {
        fun onScroll(scrollY: Int)
    }
}
