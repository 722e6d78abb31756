/*
 * Defines a badge: its display name, icon and animation links, achievement state and record count.
 * It has two condition checks, one that reports the state and one that records success. It also
 * converts the badge into a download request for its animation and into a Badge record.
 */
package com.zaldanor.android.picturexx.bean.badge

import androidx.media3.common.MediaItem

import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge

interface BadgeInfoData {
    val id: Long
    val displayName: () -> String     // 显示名称
    val displayIconUrl: String  // 显示图标链接
    val animationUrl: String    // 视频动画链接
    val animationMediaItem: MediaItem?    // 视频动画资源
    val isUnlimited: Boolean
    val type: BadgeType
    val isAchieved: Boolean
    val recordCount: Int
    val achieveTimeStr: String
    val shareAchieveTimeStr: String
    val encourageContent: String

    fun updateByBadge(badge: Badge)
    // 检查是否已获取
    fun checkAchieved(data: BadgeConditionData): Boolean
    // 检查是否达成(达成则记录)
    fun updateAchieved(data: BadgeConditionData): Boolean

    fun toDownloadSourceInfo(): DownloadSourceInfo
    fun toBadge(): Badge

    companion object {
        /**
         * Badge media URLs are built from this prefix, then the badge id, then a file name.
         */
        const val URL_PREFIX = "https://cdn.example/media/Badge"
    }
}
