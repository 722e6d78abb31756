// Replaces com.zaldanor.widget.purchase.purchase.GlBasePurchaseView of the maker's view library, absent from the first commit.
package com.zaldanor.widget.purchase.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The price block of a purchase page: one price line per plan. setPrice writes "currency + price"
 * into the plan's line: a TextView child tagged with the plan's name, or a line added for it.
 */
open class GlBasePurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setPrice(type: PurchaseType, price: String, currency: String) {
        val line = findViewWithTag<TextView>(type.name) ?: TextView(context).also {
            it.tag = type.name
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        line.text = currency + price
    }
}
