/*
 * Condition input for launch-day badges; it carries no data.
 */
package com.zaldanor.android.picturexx.bean.badge

class LaunchDayBadgeConditionData : BadgeConditionData
