// Replaces com.zaldanor.android.ui.util.ResolutionManager of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.DisplayMetrics
import com.zaldanor.android.compose.ComposeResolution

/**
 * Scales a page's density so that the screen's smallest width measures the design width in dp: the
 * layouts' dp and `@dimen/xNN` sizes then take the same share of every screen. Pages apply it to their
 * resources in attachBaseContext and getResources; the application sets the design width with enable.
 */
object ResolutionManager {

    /** Tells, per page, whether it is scaled to the design width. */
    interface ResolutionPageCallback {
        fun isAdapterMaxSw(activity: Activity): Boolean
    }

    private var enabled = false
    private var callback: ResolutionPageCallback? = null
    private var designWidthDp = 0

    @JvmStatic
    fun enable(enabled: Boolean, callback: ResolutionPageCallback?, designWidthDp: Int) {
        this.enabled = enabled
        this.callback = callback
        this.designWidthDp = designWidthDp
        ComposeResolution.designWidthDp = designWidthDp
    }

    /**
     * Scales res's display metrics for the page that context belongs to and returns res. Nothing
     * changes when scaling is off, no design width is set, or the page's callback says no.
     */
    @JvmStatic
    fun adapterResolution(context: Context?, res: Resources): Resources {
        if (!enabled || designWidthDp <= 0) {
            return res
        }
        val activity = findActivity(context)
        if (activity != null && callback?.isAdapterMaxSw(activity) == false) {
            return res
        }
        val metrics = res.displayMetrics
        val widthPx = minOf(metrics.widthPixels, metrics.heightPixels)
        if (widthPx <= 0) {
            return res
        }
        val density = widthPx.toFloat() / designWidthDp
        val fontScale = res.configuration.fontScale.takeIf { it > 0f } ?: 1f
        metrics.density = density
        @Suppress("DEPRECATION")
        metrics.scaledDensity = density * fontScale
        metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        return res
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
