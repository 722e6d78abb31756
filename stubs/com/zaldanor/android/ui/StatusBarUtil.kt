// Replaces com.zaldanor.android.ui.StatusBarUtil of the maker's UI library (also standing for base.utils.StatusBarUtil and guide.base.StatusBarUtil), absent from the first commit.
package com.zaldanor.android.ui

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Status bar height, colour, light mode and layout behind the status bar.
 */
object StatusBarUtil {

    /** The system status bar height in pixels, 0 when the system gives none. */
    val statusBarHeight: Int
        @JvmName("statusBarHeightValue") get() = getStatusBarHeight()

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.let { setStatusBarColor(it, color) }
    }

    @JvmStatic
    fun setStatusBarColor(fragment: Fragment?, color: Int) {
        setStatusBarColor(fragment?.activity, color)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }

    /** Lays the content out behind a transparent status bar. */
    @JvmStatic
    fun setImmerseLayout(activity: Activity?) {
        activity?.window?.let { setImmerseLayout(it) }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setImmerseLayout(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons when light is true (for a light background), light icons otherwise. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?, light: Boolean) {
        activity?.window?.let { setStatusBarLightMode(it, light) }
    }

    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
