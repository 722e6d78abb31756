/*
 * Saves a bitmap as a JPEG at quality 95 into the shared Pictures folder, by one of two paths
 * chosen by Android version. From Android 10 (Q) it inserts a MediaStore row with a relative path
 * and writes through the content resolver. Before Q it writes a file in the public Pictures
 * directory and asks the media scanner to index it. Both paths remove an entry whose write failed,
 * and any exception answers false.
 */
package com.zaldanor.base.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /** Saves bitmap as a JPEG into the gallery (Pictures); returns whether it was saved. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Boolean {
        // One name for both paths, taken from the current milliseconds, e.g.
        // IMG_1700000000000.jpg.
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return false
                // A null stream from openOutputStream counts as not saved, the same as compress
                // returning false.
                val saved = context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                } ?: false
                if (!saved) {
                    // Removes the row inserted above, so no empty entry stays behind.
                    context.contentResolver.delete(uri, null, null)
                    return false
                }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!dir.exists() && !dir.mkdirs()) {
                    return false
                }
                val file = File(dir, name)
                if (!FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }) {
                    file.delete()
                    return false
                }
                // The scan is not awaited, so true can come back before the gallery lists the
                // file.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            }
            true
        } catch (e: Exception) {
            // Any exception from the resolver or the file writes answers false.
            false
        }
    }
}
