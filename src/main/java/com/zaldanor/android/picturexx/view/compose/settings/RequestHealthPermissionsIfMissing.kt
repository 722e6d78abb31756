/*
 * Asks the system for every target Health Connect permission, but only when none of them is
 * granted yet.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.activity.compose.ManagedActivityResultLauncher

import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager

internal suspend fun requestHealthPermissionsIfMissing(
    manager: HealthConnectManager,
    requestPermissions: ManagedActivityResultLauncher<Set<String>, Set<String>>
) {
    // A single granted permission is enough to skip the request.
    if (!manager.hasAnyPermissions(HealthConnectManager.targetPermissions)) {
        requestPermissions.launch(HealthConnectManager.targetPermissions)
    }
}
