/*
 * Looks up a drawable in the application package by its resource name, returning null for a null
 * or unknown name.
 */
package com.zaldanor.base.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.zaldanor.base.BaseApplication
import com.zaldanor.utils.stability.LogUtils

object ResourceUtils {
    fun getDrawableByName(name: String?): Drawable? {
        if (name == null) {
            return null
        }
        var dr: Drawable? = null
        val res = BaseApplication.getInstance().resources
        val resourceId = res.getIdentifier(
            name, "drawable",
            BaseApplication.getInstance().packageName
        )
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws
        // NotFoundException, which is logged and leaves dr null.
        try {
            dr = res.getDrawable(resourceId)
        } catch (e: Resources.NotFoundException) {
            LogUtils.d("-------- Drawable NotFoundException : $name")
        }
        return dr
    }
}
