package com.zaldanor.base.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger

object NotificationUtil {

    private val lastId = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

    /** Makes the notification channel (Android 8 and later; before that channels do not exist). */
    @JvmStatic
    fun createNotificationChannel(
        context: Context?,
        channelId: String,
        name: String,
        importance: Int,
        enableVibration: Boolean = false
    ) {
        context ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channel = NotificationChannel(channelId, name, importance)
        channel.enableVibration(enableVibration)
        manager.createNotificationChannel(channel)
    }

    /** A notification id not given out before in this process, so notifications do not replace each other. */
    @JvmStatic
    fun getUniqueNotificationId(): Int = lastId.incrementAndGet()
}
