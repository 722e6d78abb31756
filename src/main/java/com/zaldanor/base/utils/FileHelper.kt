package com.zaldanor.base.utils

import android.graphics.Bitmap
import com.zaldanor.android.core.app.AppContext
import java.io.File
import java.io.FileOutputStream

object FileHelper {

    /** Writes bitmap as a JPEG into the app's cache folder and returns the file; null when writing fails. */
    @JvmStatic
    fun cacheImageFile(bitmap: Bitmap?): File? {
        bitmap ?: return null
        val dir = File(AppContext.applicationContext.cacheDir, "images")
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        val file = File(dir, "img_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: Exception) {
            file.delete()
            null
        }
    }
}
