/*
 * Looks up the display data for a badge through BadgeManager, and the result may be null.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge

fun Badge.toBadgeInfo(): BadgeInfoData? {
    return BadgeManager.getBadgeInfoByBadge(this)
}
