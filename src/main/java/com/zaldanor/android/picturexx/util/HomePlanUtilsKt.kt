/*
 * Maps an ActionGroup's day to a zero-based week (day 8 gives 1, and a null day counts as 1) and
 * treats a group with no action URLs as a rest day.
 */
package com.zaldanor.android.picturexx.util

import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup

// 以第一天开始，每7天代表周的一新周
fun ActionGroup.getBelongWeek(): Int = ((this.day ?: 1) - 1) / 7
fun ActionGroup.isRest() = this.actionUrls.isEmpty()
