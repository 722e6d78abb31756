/*
 * Bundles a user activity with two calorie counts, an increase and a total, as one immutable
 * value.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity

internal data class NewActivityAnimationInfo(
    val userActivity: UserActivity,
    val increasedCalories: Int,
    val totalCalories: Int
)
