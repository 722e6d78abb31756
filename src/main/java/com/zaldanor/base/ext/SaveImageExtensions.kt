package com.zaldanor.base.ext

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.base.R
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.SandboxUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the image at [url] off the main thread and saves it in the album [albumName] of the
 * shared Pictures collection, then toasts whether it was saved (a failed load counts as failed).
 */
fun saveImageFromUrl(context: Context, url: String, albumName: String) {
    val app = context.applicationContext
    GlobalScope.launch {
        val bitmap = try {
            Glide.with(app).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
        val uri = SandboxUtils.saveImage(bitmap, albumName)
        withContext(Dispatchers.Main) {
            ToastUtils.showShort(if (uri != null) R.string.save_album_text_saved else R.string.text_failed)
        }
    }
}
