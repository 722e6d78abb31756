// Replaces com.zaldanor.utils.ui.ViewUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.ui

import com.zaldanor.utils.UtilsApp
import kotlin.math.roundToInt

object ViewUtils {

    /** Width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = UtilsApp.getApp().resources.displayMetrics.widthPixels

    /** Height of the screen in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = UtilsApp.getApp().resources.displayMetrics.heightPixels

    /** dp to pixels with the application's current density. */
    @JvmStatic
    fun dp2px(dp: Number): Int = (dp.toFloat() * UtilsApp.getApp().resources.displayMetrics.density).roundToInt()
}
