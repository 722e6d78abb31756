package com.caldedex.app.wearbridge

import android.util.Log

/**
 * Utility class for logging errors with consistent tagging.
 */
object LogUtils {
    fun e(message: String) {
        // Every message, success or failure, goes out at error priority under one tag.
        Log.e("WatchTest", message)
    }
}
