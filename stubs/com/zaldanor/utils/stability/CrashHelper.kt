// Replaces com.zaldanor.utils.stability.CrashHelper of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.stability

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Installs an uncaught-exception handler that writes each crash (time, app version, device, thread
 * and stack trace) to a file in dirPath, hands the same text and the throwable to onCrash, and then
 * passes the crash on to the handler that was installed before.
 */
object CrashHelper {

    @JvmStatic
    fun init(app: Application, dirPath: String, onCrash: ((String, Throwable) -> Unit)?) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            try {
                val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(Date())
                val version = runCatching {
                    val info = app.packageManager.getPackageInfo(app.packageName, 0)
                    "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
                }.getOrDefault("unknown")
                val text = buildString {
                    append("Time: ").append(time).append('\n')
                    append("App: ").append(app.packageName).append(' ').append(version).append('\n')
                    append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
                    append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n")
                    append("Thread: ").append(thread.name).append("\n\n")
                    append(Log.getStackTraceString(e))
                }
                runCatching {
                    val dir = File(dirPath)
                    dir.mkdirs()
                    File(dir, "crash_$time.txt").writeText(text)
                }
                onCrash?.invoke(text, e)
            } finally {
                previous?.uncaughtException(thread, e)
            }
        }
    }
}
