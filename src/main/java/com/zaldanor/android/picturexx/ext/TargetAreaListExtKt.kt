/*
 * Extensions that total a target-area list's duration and burned calories over its action groups,
 * and turn one group into an action entry whose actions are loaded by id.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList

/**
 * Folds each group's duration from zero, so an empty list gives 0; groups of 300 and 420 give 720.
 */
fun TargetAreaList.duration(): Int {
    return this.targetAreaActionGroupList.fold(0) { acc, item -> acc + item.duration }
}

/**
 * Same zero-based fold as duration(), over burnedCal.
 */
fun TargetAreaList.burnedCal(): Int {
    return this.targetAreaActionGroupList.fold(0) { acc, item -> acc + item.burnedCal }
}

/**
 * Suspends while PlanManager loads the group's actions by id; only the index comes from the
 * caller, the rest is fixed for target-area MAT video sets.
 */
suspend fun TargetAreaActionGroup.toActionDataWrapper(index: Int): DataWrapper.ActionDataWrapper {
    // The twelfth constructor parameter keeps its default value
    return DataWrapper.ActionDataWrapper(
        index,
        ActionCreateFrom.FROM_NORMAL,
        ActionSetSourceType.CUSTOM,
        PlanManager.loadActionByIds(this.actionIds),
        mutableListOf(),
        mutableListOf(),
        this.name,
        this.coverUrl,
        this.backgroundUrl,
        ActionSetType.VIDEO,
        1,
        planType = PlanType.MAT,
        key = WorkoutCategoryKey.TARGET_AREAS
    )
}
