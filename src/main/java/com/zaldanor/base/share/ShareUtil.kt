package com.zaldanor.base.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zaldanor.android.core.app.AppContext

/**
 * Sharing the app and writing to its support by e-mail, through the apps of the device.
 */
object ShareUtil {

    /** Opens the share sheet with the app's name and its store address. */
    @JvmStatic
    fun shareAPP(context: Context?) {
        context ?: return
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val text = "$appName https://play.google.com/store/apps/details?id=${context.packageName}"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, appName)
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            // No app can share text: nothing opens.
        }
    }

    /**
     * Opens an e-mail to the support address of the build config (SUPPORT_EMAIL), with the app name
     * and version, device and system in the subject and body.
     */
    @JvmStatic
    fun sendEmail(activity: Activity) {
        val appName = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        val version = AppContext.getConfig("VERSION_NAME")
        val address = AppContext.getConfig("SUPPORT_EMAIL")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "$appName $version")
            putExtra(
                Intent.EXTRA_TEXT,
                "\n\n${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}, Android ${android.os.Build.VERSION.RELEASE}, $appName $version"
            )
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app: nothing opens.
        }
    }
}
