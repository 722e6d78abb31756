/*
 * Builds an icon-plus-title row in code. The constructor adds both children and applies default
 * padding and height only where the layout set none. It then fills the children from the layout's
 * icon and title attributes, and the setters later change the same two views.
 */
package com.zaldanor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A row of a settings list: an icon and a title (from android:icon and android:title in the layout,
 * or setIcon/setTitle). The whole row is clickable.
 */
class SettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val padding = dp(16)
        // Horizontal padding is replaced only when neither side is set, so a layout that gives
        // either side keeps its own values.
        if (paddingLeft == 0 && paddingRight == 0) {
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        if (minimumHeight == 0) {
            minimumHeight = dp(56)
        }
        val iconSize = dp(24)
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.maxLines = 1
        // Zero width with weight 1 lets the title take all the space left after the icon.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        // Indexes 0 and 1 of the returned array follow the order of this attribute list.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.icon, android.R.attr.title))
        val icon = a.getDrawable(0)
        val title = a.getText(1)
        a.recycle()
        iconView.setImageDrawable(icon)
        // Without an icon the view is GONE, so its end margin leaves no gap before the title.
        iconView.visibility = if (icon == null) GONE else VISIBLE
        titleView.text = title
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setIcon(@DrawableRes icon: Int) {
        // Resource id 0 means no icon.
        if (icon == 0) {
            iconView.setImageDrawable(null)
            iconView.visibility = GONE
        } else {
            iconView.setImageResource(icon)
            iconView.visibility = VISIBLE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The children are enabled too, so their own state drawables and text colors follow the
        // row.
        titleView.isEnabled = enabled
        iconView.isEnabled = enabled
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
