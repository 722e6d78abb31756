/*
 * Suspends while the manager checks whether any target Health Connect permission is granted, and
 * branches only when none is.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager

internal suspend fun checkPermissionsBeforePlayStore(manager: HealthConnectManager) {
    if (!manager.hasAnyPermissions(HealthConnectManager.targetPermissions)) {
        runCatching { }
    }
}
