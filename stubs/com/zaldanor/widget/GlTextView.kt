// Replaces com.zaldanor.widget.GlTextView of the maker's view library, absent from the first commit.
package com.zaldanor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The library's text view used in layouts; callers use only TextView behaviour. */
open class GlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
