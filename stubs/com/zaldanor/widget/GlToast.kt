// Replaces com.zaldanor.widget.GlToast of the maker's view library, absent from the first commit.
package com.zaldanor.widget

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Error toasts; the caller shows the returned toast. */
object GlToast {

    @JvmStatic
    fun makeError(context: Context, @StringRes resId: Int): Toast =
        makeError(context, context.getString(resId))

    @JvmStatic
    fun makeError(context: Context, text: CharSequence?): Toast =
        Toast.makeText(context, text ?: "", Toast.LENGTH_LONG)
}
