// Stands in for the maker's wrapper of the Adjust attribution SDK (an outside host): no attribution ever arrives.
package com.zaldanor.android.adjust

object GlAdjust {
    interface AttributionCallback {
        fun callback(attribution: GlAdjustAttribution?)
    }

    /** Answers at once with no attribution, as an install that no ad campaign brought. */
    fun getAttribution(callback: AttributionCallback) {
        callback.callback(null)
    }
}
