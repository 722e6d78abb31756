/*
 * Helpers on WorkoutCategory: emptiness checks over its action sets, a group count, and names
 * resolved through its key.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

fun WorkoutCategory.isEmpty():Boolean {
    return !isNotEmpty()
}

/**
 * True as soon as any action set is non-empty, so no sets or only empty sets count as empty.
 */
fun WorkoutCategory.isNotEmpty():Boolean {
    simpleActionSets.forEach {
        if (it.isNotEmpty()) {
            return true
        }
    }
    return false
}

/**
 * For TARGET_AREAS, uses the cached target-area list size when present and otherwise the action
 * set count.
 */
fun WorkoutCategory.getGroupSize(): Int {
    return if (key.toWorkoutCategoryKey() == WorkoutCategoryKey.TARGET_AREAS) {
        (PlanManager.cachedTargetAreaModule?.targetAreaList?.size ?: simpleActionSets.size)
    } else simpleActionSets.size
}
fun WorkoutCategory.getDisplayName(): String {
    return key.toWorkoutCategoryKey()?.displayName ?: name
}
fun WorkoutCategory.getCategoryItemName(): String {
    return key.toWorkoutCategoryKey()?.getCategoryItemName ?: name
}
