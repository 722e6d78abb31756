/*
 * Condition input used after activities are logged, carrying a single calorie total.
 */
package com.zaldanor.android.picturexx.bean.badge

class AfterLogActivitiesBadgeConditionData(val totalCalories: Float) : BadgeConditionData
