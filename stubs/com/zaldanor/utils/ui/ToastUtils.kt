// Replaces com.zaldanor.utils.ui.ToastUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.app.ResUtils

/**
 * Toasts on the application context, callable from any thread (they are shown on the main thread).
 * A new toast replaces the one still showing. Null or empty text shows nothing.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(@StringRes resId: Int) = show(ResUtils.getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    @JvmStatic
    fun showLong(@StringRes resId: Int) = show(ResUtils.getString(resId), Toast.LENGTH_LONG)

    /** A short toast that reports a completed action. */
    @JvmStatic
    fun showSuccess(@StringRes resId: Int) = show(ResUtils.getString(resId), Toast.LENGTH_SHORT)

    /** A long toast that reports a failure. */
    @JvmStatic
    fun showError(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    @JvmStatic
    fun showError(@StringRes resId: Int) = show(ResUtils.getString(resId), Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        val task = Runnable {
            current?.cancel()
            current = Toast.makeText(UtilsApp.getApp(), text, duration).also { it.show() }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
