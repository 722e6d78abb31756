/*
 * Marker type shared by every badge condition input; it declares no members.
 */
package com.zaldanor.android.picturexx.bean.badge

interface BadgeConditionData
