// Replaces com.zaldanor.widget.wheelpicker.GlWheelPickerLayout of the maker's view library, absent from the first commit.
package com.zaldanor.widget.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/** Row that holds wheel pickers side by side, centred. */
open class GlWheelPickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            orientation = HORIZONTAL
        }
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            gravity = Gravity.CENTER
        }
    }
}
