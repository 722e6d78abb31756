/*
 * Helpers that load an image into an ImageView with Glide and navigate from an Activity's nav host
 * or a Fragment's NavController. Both navigation helpers first pass the arguments through
 * HandOnBundleUtils.
 */
package com.zaldanor.base.ext

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.base.utils.HandOnBundleUtils
import com.zaldanor.utils.stability.LogUtils

/**
 * The view is both Glide's lifecycle scope and the target, so the request follows this view.
 */
fun ImageView.load(date: Any) {
    Glide.with(this).load(date).into(this)
}

fun Activity.navigateWithHandOnBundle(
        @IdRes navHostId: Int,
        @IdRes actionId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        extras: Navigator.Extras? = null
) {
    // Navigation receives the bundle HandOnBundleUtils builds from this activity and args, not
    // args itself.
    val newArgs = HandOnBundleUtils.getHandOnBundleFromLast(this, args)
    // A missing NavController or an unknown action throws here. The failure is swallowed, so the
    // caller gets no signal, and only debug mode logs it.
    try {
        findNavController(navHostId)
                .navigate(actionId, newArgs, options, extras)
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }

}

fun Fragment.navigateWithHandOnBundle(
        @IdRes resId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        extras: Navigator.Extras? = null
) {
    // As in the Activity variant, the rebuilt bundle replaces args.
    val newArgs = HandOnBundleUtils.getHandOnBundleFromLast(this, args)
    try {
        findNavController()
                .navigate(resId, newArgs, options, extras)
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }
}
