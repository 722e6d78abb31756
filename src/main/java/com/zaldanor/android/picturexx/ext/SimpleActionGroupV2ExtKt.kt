/*
 * Extension helpers turn a SimpleActionGroupV2 into the action-ID list, hashes and wrapper objects
 * that the rest of the app stores or plays. getAllActions decides the action order, and an AB test
 * value controls whether warm-up and cool-down IDs take part. The ID string, the date-action hash
 * and the favorite record all build on that list. toFavoriteRecord builds a record for saving.
 * toActionDataWrapper loads the full actions through PlanManager for playback.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.utils.data.EncryptUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet

import java.util.ArrayList
import java.util.Date

/**
 * A null receiver makes the safe call yield null, which isNullOrEmpty treats as empty, so null
 * groups report true.
 */
fun SimpleActionGroupV2?.isEmpty(): Boolean {
    return this?.getAllActions().isNullOrEmpty()
}

fun SimpleActionGroupV2.getAllActions(): List<Int> {
    // Warm-up and cool-down actions are only included when the AB test value is "1"
    if (AbtestManager.getAbStringValue("onetime_warmupcolldown_ab") != "1") {
        return this.actionIds
    }
    val warmupSteps = this.warmUpActionIds
    val cooldownSteps = this.coolDownActionIds
    // When there are no extra steps, the group's own actionIds list is returned as is, not a new
    // list.
    if (warmupSteps.isNullOrEmpty() && cooldownSteps.isNullOrEmpty()) {
        return this.actionIds
    }
    // The order is warm-up, then main, then cool-down. For example, warm-up [1], main [2,3] and
    // null cool-down give [1,2,3].
    val list = ArrayList<Int>()
    if (warmupSteps != null) {
        list.addAll(warmupSteps)
    }

    list.addAll(this.actionIds)

    if (cooldownSteps != null) {
        list.addAll(cooldownSteps)
    }
    return list
}

fun SimpleActionGroupV2.getAllActionIdString(): String {
    // The IDs are joined with no spaces, so [4,5] gives "4,5", and an empty list gives an empty
    // string.
    return this.getAllActions().joinToString(",")
}

fun SimpleActionGroupV2.toFavoriteRecord(
    day: Int,
    rounds: Int,
    actionSetSourceType: ActionSetSourceType,
    planType: PlanType = PlanType.MAT,
    key: WorkoutCategoryKey = WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES
): FavoriteRecord {
    // The hash uses the current time, so saving the same group twice yields different
    // dateActionHash values.
    return FavoriteRecord.create(
        actionSetSourceType = actionSetSourceType,
        simpleActionSet = SimpleActionSet.create(ActionSetType.VIDEO, this, null),
        dateActionHash = getDateActionHash(),
        source = ActionSetSource.create(
            type = actionSetSourceType,
            info = ActionSetSourceInfo(
                planSettingsId = PlanManager.planSettingsId,
                type = if (actionSetSourceType.isPlan){
                    ActionSetSourceInfoType.plan(
                        type = planType,
                        index = day
                    )
                } else {
                    ActionSetSourceInfoType.custom(
                        key = key.key,
                        index = day
                    )
                }
            ).toJsonString(),
        ),
        rounds = rounds
    )

}


fun SimpleActionGroupV2.getDateActionHash(date: Date = Date()): String {
    // The hash input is epoch milliseconds, an underscore and the ID string, for example
    // "1000_4,5" before MD5.
    return EncryptUtils.md5(date.time.toString() + "_" + getAllActionIdString())
}

suspend fun SimpleActionGroupV2.toActionDataWrapper(
    day: Int,
    createFrom: ActionCreateFrom,
    rounds: Int,
    actionSetSourceType: ActionSetSourceType,
    planType: PlanType = PlanType.MAT,
    key: WorkoutCategoryKey = WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES
): DataWrapper.ActionDataWrapper {
    // The three loads run one after another in this suspend function. Warm-up and cool-down are
    // loaded here whatever the AB test value, unlike in getAllActions. Null ID lists become empty
    // lists before loading.
    val mainActions = PlanManager.loadActionByIds(this.actionIds)
    val warmupActions = PlanManager.loadActionByIds(this.warmUpActionIds ?: ArrayList())
    val cooldownActions = PlanManager.loadActionByIds(this.coolDownActionIds ?: ArrayList())
    val name = this.name
    // Missing URLs become empty strings, and missing walking lists below become empty lists.
    val coverUrl = this.coverUrl ?: ""
    val backgroundUrl = this.backgroundUrl ?: ""
    return DataWrapper.ActionDataWrapper(
        day = day,
        createFrom = createFrom,
        actionSetSourceType = actionSetSourceType,
        normalActions = mainActions,
        warmUpActions = warmupActions.toMutableList(),
        coolDownActions = cooldownActions.toMutableList(),
        name = name,
        coverUrl = coverUrl,
        backgroundUrl = backgroundUrl,
        resourceType = ActionSetType.VIDEO,
        rounds = rounds,
        planType = planType,
        key = key,
        walkingNextUpUrls = this.nextupUrls ?: ArrayList(),
        walkingCountdownUrls = this.countdownUrls ?: ArrayList(),
        walkingBgmUrls = this.backgroundMusicUrls ?: ArrayList(),
        walkingBgmSections = this.walkingSections ?: ArrayList(),
        walkingMotivationalMusicUrls = this.walkingMotivationalMusicUrls ?: ArrayList(),
        walkingMotivationalSections = this.walkingMotivationalSections ?: ArrayList()
    )
}
