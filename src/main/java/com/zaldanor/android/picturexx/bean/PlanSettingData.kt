/*
 * Pairs a setting's shown name and content with its change type.
 */
package com.zaldanor.android.picturexx.bean

data class PlanSettingData(
    val itemName: String,
    val itemContent: String,
    val changeType: PlanSettingChangeType
)
