/*
 * Pairs a delete action with a mutable selection flag, and formats the action's time once at
 * construction.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.fenroro.generatedAPI.kotlinAPI.workout.UserDeleteAction

internal data class FilterActionItemData(
    val userDeleteAction: UserDeleteAction,
    var isSelected: Boolean = false
)
{
    val min: String = userDeleteAction.time.formatMinSecTime()
}
