/*
 * Abstract base for Android services, with a static check for whether a service is running and an
 * empty addSubscriptions hook that subclasses may override.
 */
package com.zaldanor.base.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context

abstract class BaseService : Service() {

    companion object {
        /**
         * Scans at most 30 entries from ActivityManager and matches each service's class name
         * exactly. An empty name returns false without asking the system.
         */
        fun isServiceRunning(context: Context, serviceName: String): Boolean {
            if (serviceName.isEmpty()) {
                return false
            }
            val myManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningService = myManager
                .getRunningServices(30)
            for (i in runningService.indices) {
                if (runningService[i].service.className == serviceName) {
                    return true
                }
            }
            return false
        }
    }

    open fun addSubscriptions() {
    }

}
