// Replaces com.zaldanor.utils.stability.LogUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.stability

import android.util.Log

/**
 * Logcat logging. With two or more contents whose first is a String, the first is the tag and the
 * rest the message, as in `LogUtils.d(TAG, "msg")`; otherwise everything is the message under the
 * default tag. Throwables are logged with their stack trace.
 */
object LogUtils {
    private const val DEFAULT_TAG = "LogUtils"

    @JvmStatic
    fun d(vararg contents: Any?) = log(Log.DEBUG, contents)

    @JvmStatic
    fun i(vararg contents: Any?) = log(Log.INFO, contents)

    @JvmStatic
    fun w(vararg contents: Any?) = log(Log.WARN, contents)

    @JvmStatic
    fun e(vararg contents: Any?) = log(Log.ERROR, contents)

    private fun log(priority: Int, contents: Array<out Any?>) {
        val first = contents.firstOrNull()
        val hasTag = contents.size > 1 && first is String
        val tag: String = if (hasTag) first else DEFAULT_TAG
        val body = if (hasTag) contents.drop(1) else contents.toList()
        val message = body.joinToString(" ") {
            if (it is Throwable) Log.getStackTraceString(it) else it.toString()
        }
        Log.println(priority, tag, message)
    }
}
