/*
 * Shared capability names, data-item and message paths, and data-map keys, so the code that sends
 * a value and the code that reads it agree on the same strings.
 */
package com.caldedex.app.wearbridge

object WearableConstants {
    // Capabilities
    const val MOBILE_CAPABILITY = "mobile"
    const val WEAR_CAPABILITY = "wear"
    const val CAMERA_CAPABILITY = "camera"

    // Paths
    const val DATA_ITEM_RECEIVED_PATH = "/data-item-received"
    const val IMAGE_PATH = "/image"
    const val COUNT_PATH = "/count"
    const val START_ACTIVITY_PATH = "/start-activity"

    // Keys
    const val IMAGE_KEY = "photo"
    const val COUNT_KEY = "count"
    const val TIME_KEY = "time"
}
