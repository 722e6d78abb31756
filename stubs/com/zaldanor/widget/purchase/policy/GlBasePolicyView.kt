// Replaces com.zaldanor.widget.purchase.policy.GlBasePolicyView of the maker's view library, absent from the first commit.
package com.zaldanor.widget.purchase.policy

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** The policy block at the foot of a purchase page; its text is in policyContentView. */
open class GlBasePolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val policyContentView: TextView = TextView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
