// Replaces com.zaldanor.utils.ui.ImageUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.ui

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtils {

    /** A new bitmap scaled by scaleWidth and scaleHeight (1f keeps the size); the source is kept. */
    @JvmStatic
    fun scale(src: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap {
        val matrix = Matrix()
        matrix.setScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }
}
