package com.zaldanor.base.manager

import android.graphics.Bitmap

object BitmapManager {

    /** bitmap scaled by ratio in both directions (at least 1 px each); the same bitmap for ratio 1. */
    @JvmStatic
    fun resize(bitmap: Bitmap, ratio: Float): Bitmap {
        if (ratio == 1f) {
            return bitmap
        }
        val width = (bitmap.width * ratio).toInt().coerceAtLeast(1)
        val height = (bitmap.height * ratio).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
