// Replaces the maker's view extension (com.zaldanor.android.core.ext.setSingleClickListener), missing from the first commit.
package com.zaldanor.android.core.ext

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within interval milliseconds of the last one taken. */
fun View.setSingleClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime != 0L && now - lastClickTime < interval) {
                return
            }
            lastClickTime = now
            onClick(v)
        }
    })
}
