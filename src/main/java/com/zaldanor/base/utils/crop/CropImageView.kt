package com.zaldanor.base.utils.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import com.zaldanor.base.widget.ImageViewer

/**
 * The picture of the crop page: the user zooms and moves it under the window of CropCoverDrawable
 * (both fill the page), and getCroppedBitmap cuts out what the window shows.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageViewer(context, attrs, defStyleAttr) {

    /**
     * What the crop window shows, at the picture's own resolution (the window's side in the
     * picture's pixels, so zooming in gives a smaller, sharper cut); the uncovered part is black.
     * Null without a picture or before the view has its size. Safe to call off the main thread.
     */
    fun getCroppedBitmap(): Bitmap? {
        val source = drawable ?: return null
        if (width == 0 || height == 0 || source.intrinsicWidth <= 0 || source.intrinsicHeight <= 0) return null
        val picture = source.toBitmap()
        val window = CropCoverDrawable.cropWindow(width, height)
        val shown = Matrix(imageMatrix)
        val values = FloatArray(9).also { shown.getValues(it) }
        val scale = values[Matrix.MSCALE_X].takeIf { it > 0f } ?: 1f
        val side = (window.width() / scale).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.BLACK)
        // From the picture to the view, then from the window to the result.
        shown.postTranslate(-window.left, -window.top)
        shown.postScale(side / window.width(), side / window.height())
        canvas.drawBitmap(picture, shown, null)
        return result
    }
}
