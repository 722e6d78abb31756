/*
 * Pairs a list of fetched badges with a long timestamp of when they were fetched.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.fenroro.generatedAPI.kotlinAPI.badge.Badge

data class BadgeCacheData(
    val fetchDate: Long,
    val badgeList: List<Badge>
)
