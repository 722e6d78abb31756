// Replaces com.zaldanor.utils.store.SandboxUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.store

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.zaldanor.utils.UtilsApp
import java.io.File

/**
 * Images in the shared Pictures collection through MediaStore: on Android 10 and later in
 * Pictures/<relativePath> (scoped storage, no permission), before that in the same folder of the
 * external storage (needs the storage permission).
 */
object SandboxUtils {

    /** Creates an empty image entry and returns its uri, or null when MediaStore refuses it. */
    @JvmStatic
    fun createImageUri(relativePath: String?, fileName: String, description: String?): Uri? {
        val extension = fileName.substringAfterLast('.', "jpg").lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (description != null) put(MediaStore.Images.Media.DESCRIPTION, description)
        }
        val folder = if (relativePath.isNullOrEmpty()) Environment.DIRECTORY_PICTURES
        else Environment.DIRECTORY_PICTURES + File.separator + relativePath
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        } else {
            @Suppress("DEPRECATION")
            val dir = File(Environment.getExternalStorageDirectory(), folder)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        }
        return UtilsApp.getApp().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** Saves the bitmap as a JPEG into the album; the uri of the saved image, or null on failure. */
    @JvmStatic
    fun saveImage(bitmap: Bitmap?, albumName: String?): Uri? {
        if (bitmap == null) return null
        val uri = createImageUri(albumName, "img_" + System.currentTimeMillis() + ".jpg", null) ?: return null
        val resolver = UtilsApp.getApp().contentResolver
        val written = try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            false
        }
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
