package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils

/**
 * The widget images: a remote view takes bitmaps only, so the picture at url is loaded (blocking, off the main
 * thread) through Glide's cache, scaled to width × height px when given and with rounded corners of
 * cornerRadius px when given; null when it cannot be loaded.
 */
internal fun loadBitmap(
    context: Context,
    url: String,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
    cornerRadius: Int = 0,
): Bitmap? {
    if (url.isEmpty()) {
        return null
    }
    return try {
        var request = Glide.with(context.applicationContext).asBitmap().load(url)
        if (cornerRadius > 0) {
            request = request.transform(CenterCrop(), RoundedCorners(cornerRadius))
        }
        request.submit(width, height).get()
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        null
    }
}

/**
 * Marks the large widget's preview composable (preview size 4 × 4 cells). Glance's preview tooling is not on
 * the class path, so the mark has no effect on the build.
 */
@Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(AnnotationTarget.FUNCTION)
annotation class PreviewLargeWidget
