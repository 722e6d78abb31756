/*
 * Immutable record of a recent activity: optional id, name, duration, optional icon URL, met.
 */
package com.zaldanor.android.picturexx.manager

data class RecentActivity(
    val id: Long?,
    val name: String,
    val duration: Int,
    val iconUrl: String?,
    val met: Double
)
