/*
 * Pairs an ActionGroup with two icon values, plus a status and week number that callers can
 * change.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup

data class ActionGroupWrap(
    val item: ActionGroup,
    val actionIcon: Int,
    val actionBigIcon: Int,
    var status: ActionGroupStatus,
    var belongWeek: Int
)
