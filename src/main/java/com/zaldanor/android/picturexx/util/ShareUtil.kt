/*
 * Sends text or content URIs through the system chooser, and writes a bitmap into a URI created by
 * SandboxUtils. share builds a single ACTION_SEND intent. shareFiles passes a one-item list to
 * share and builds ACTION_SEND_MULTIPLE for longer lists. Exceptions from building or launching an
 * intent are caught and logged only in debug mode, so callers receive no sign of failure.
 */
package com.zaldanor.android.picturexx.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.SandboxUtils
import java.util.ArrayList

object ShareUtil {

    fun share(context: Context?, text: String? = null, data: Uri? = null, title: String = "Share") {
        // It returns when there is neither non-empty text nor data. Because && binds tighter than
        // ||, this reads as context == null || (no text && no data).
        if (context == null || text.isNullOrEmpty() && data == null) return
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (!text.isNullOrEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            if (data != null) {
                // The MIME type comes from the content resolver and may be null for URIs it cannot
                // type.
                shareIntent.setDataAndType(data, context.contentResolver.getType(data))
                // The read grant lets the chosen app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, data)
            } else {
                shareIntent.type = "text/plain"
            }
            context.startActivity(Intent.createChooser(shareIntent, title))
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    fun shareFiles(
        context: Context?,
        dataList: ArrayList<Uri>? = null,
        title: String = "Share"
    ) {
        if (context == null || dataList.isNullOrEmpty()) return
        if (dataList.size == 1) {
            share(context, data = dataList[0], title = title)
        } else {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                // The first URI's type is used for the whole list.
                shareIntent.type = context.contentResolver.getType(dataList[0])
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dataList)
                context.startActivity(Intent.createChooser(shareIntent, title))
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    fun saveImage(
        bitmap: Bitmap?,
        relativePath: String?,
        fileName: String?,
        description: String?,
        isPng: Boolean = false
    ): Uri? {
        if (bitmap == null) return null
        val extension = if (isPng) "png" else "jpg"
        // Without a fileName, the name defaults to img_ followed by the current millis and the
        // extension, for example img_<millis>.jpg.
        val imageUri = SandboxUtils.createImageUri(
            relativePath,
            fileName ?: ("img_" + System.currentTimeMillis() + "." + extension),
            description
        ) ?: return null
        try {
            // If openOutputStream returns null, nothing is compressed, but the created URI is
            // still returned. Android ignores the quality value of 100 for PNG.
            UtilsApp.getApp().contentResolver.openOutputStream(imageUri)?.use {
                bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
            }
        } catch (e: Exception) {
            LogUtils.e("HeartRateMonitor", e.stackTraceToString())
            return null
        }
        return imageUri
    }

}
