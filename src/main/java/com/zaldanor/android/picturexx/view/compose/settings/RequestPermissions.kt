package com.zaldanor.android.picturexx.view.compose.settings

import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager

/**
 * Takes no launcher; permission handling is left to doWithPermissionsCheck.
 */
internal suspend fun requestPermissions(manager: HealthConnectManager) {
    // Nothing to do once the permissions are granted
    manager.doWithPermissionsCheck(HealthConnectManager.targetPermissions) { }
}
