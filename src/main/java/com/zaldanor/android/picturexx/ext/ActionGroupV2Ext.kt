/*
 * Puts together a workout action group's actions, durations, calories, simplified form and hash.
 * getAllActions is the base for all the others. It checks the "onetime_warmupcolldown_ab" test
 * value. When that value is "1", the warm-up and cool-down actions are wrapped around the main
 * actions. The video URL lists, totals and date hash all follow that choice. toSimpleActionGroupV2
 * differs: it keeps the main, warm-up and cool-down ids in separate lists.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.utils.data.EncryptUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import java.util.Date

//<editor-fold desc="All & V & H 所有 预热动作和缓冲动作">
fun ActionGroupV2.getAllActions(): List<ActionV2> {
    // A null value, or any value other than "1", leaves only the main actions.
    val abtestConfig = AbtestManager.getAbStringValue("onetime_warmupcolldown_ab")
    var list = listOf<ActionV2>()
    //判断一次性版本的开关是否打开
    abtestConfig?.takeIf { it == "1" }?.let {
        val warmUpNative = warmUpActions.orEmpty()
        val colldownNative = coolDownActions.orEmpty()
        // If both extra lists are empty, the plain actions list is used and no copy is made.
        if (warmUpNative.isNotEmpty() || colldownNative.isNotEmpty()) {
            // Order is warm-up first, then main, then cool-down. With 2, 5 and 1 actions, that
            // gives 8 entries.
            val arrActions = arrayListOf<ActionV2>()
            warmUpActions?.let { arrActions.addAll(it) }
            arrActions.addAll(actions)
            coolDownActions?.let { arrActions.addAll(it) }
            list = arrActions
        } else {
            list = this.actions
        }
    } ?: run {
        list = this.actions
    }
    return list
}

fun ActionGroupV2.getAllHVideoUrls() = getAllActions().map { it.videoUrl }.toMutableList()

fun ActionGroupV2.getAllVVideoUrls() = getAllActions().map { it.verticalVideoUrl }.toMutableList()

/**
 * The sum includes warm-up and cool-down entries whenever the test value is "1".
 */
fun ActionGroupV2.getTotalCalories() = getAllActions().sumBy { it.newCalories }

fun ActionGroupV2.getTotalSeconds() = getAllActions().sumBy { it.time }

//</editor-fold>

fun ActionGroupV2.toSimpleActionGroupV2(index: Int) =
    SimpleActionGroupV2().also {
        it.name = name
        // An empty cover falls back to the selected plan type's image for this index.
        it.coverUrl = if (coverUrl.isNullOrEmpty()) PlanManager.selectedPlanType.getSmallCoverImageUrl(index) else coverUrl
        it.backgroundUrl = if (backgroundUrl.isNullOrEmpty()) PlanManager.selectedPlanType.getBigCoverImageUrl(index) else backgroundUrl
        it.actionIds = actions.map { action -> action.actionId.toInt() }.toMutableList()
        // A null warm-up list stays null rather than becoming empty. The same holds for cool-down.
        it.warmUpActionIds = warmUpActions?.map { action -> action.actionId.toInt() }?.toMutableList()
        it.coolDownActionIds = coolDownActions?.map { action -> action.actionId.toInt() }?.toMutableList()
        // Duration and calories come from getAllActions, so they can include actions that
        // actionIds leaves out.
        it.duration = getTotalSeconds()
        it.burnedCal = getTotalCalories()
    }

fun ActionGroupV2.getDateActionHash(date: Date): String {

    val actionIds = getAllActions().map { it.actionId }.joinToString(",")
    // The input is the date in epoch milliseconds, an underscore, then the comma-joined ids. For
    // 1000 ms and ids 3 and 5, that is "1000_3,5".
    val hashIndex = EncryptUtils.md5(date.time.toString() + "_" + actionIds)
    return hashIndex
}
