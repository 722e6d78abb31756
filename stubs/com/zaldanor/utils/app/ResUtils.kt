// Replaces com.zaldanor.utils.app.ResUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.app

import android.content.res.AssetManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zaldanor.utils.UtilsApp

/**
 * Resources of the application set by UtilsApp.init, for code that holds no context.
 */
object ResUtils {

    /** The string, formatted with args when any are given. */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        val res = UtilsApp.getApp().resources
        return if (args.isEmpty()) res.getString(id) else res.getString(id, *args)
    }

    /** The dimension in pixels. */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = UtilsApp.getApp().resources.getDimension(id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(UtilsApp.getApp(), id)

    @JvmStatic
    fun getAssets(): AssetManager = UtilsApp.getApp().assets
}
