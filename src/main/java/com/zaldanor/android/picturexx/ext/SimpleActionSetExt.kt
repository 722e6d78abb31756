/*
 * Extension helpers that read a SimpleActionSet by its type: VIDEO sets use simpleActionGroup and
 * AUDIO sets use simpleAudioGroup. The emptiness and size checks choose the group from the type,
 * while allActionIds takes whichever group is present. The action converter suspends while
 * PlanManager loads actions by id, and the audio converter hands off to the audio group.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2

/**
 * 是否是无内容的actionSet，type为video时，查看action是否为空；
 * type为audio时，查看audio是否为空
 */
fun SimpleActionSet.isEmpty(): Boolean {
    // The when covers both ActionSetType values; an AUDIO set counts as empty when its audio group
    // is null or has no ids.
    return when (type) {
        ActionSetType.VIDEO -> {
            simpleActionGroup.isEmpty()
        }
        ActionSetType.AUDIO -> {
            simpleAudioGroup.isEmpty()
        }
    }
}

fun SimpleActionSet.isNotEmpty(): Boolean = !isEmpty()

fun SimpleActionSet.isVideo(): Boolean = type == ActionSetType.VIDEO

fun SimpleActionSet.isAudio(): Boolean = type == ActionSetType.AUDIO

val SimpleActionSet.actionSize: Int
    get() {
        // Returns 0 for a set whose group for its type is missing or empty.
        if (isEmpty()) return 0
        return if (isVideo()) {
            simpleActionGroup?.getAllActions()?.size ?: 0
        } else {
            simpleAudioGroup?.allActions?.size ?: 0
        }
    }

fun SimpleActionSet.Companion.create(
    type: ActionSetType,
    simpleActionGroup: SimpleActionGroupV2? = null,
    simpleAudioGroup: SimpleAudioGroupV2? = null,
): SimpleActionSet {
    // Nothing ties the groups to type, so a mismatched group may be set, and both may be null.
    return SimpleActionSet().also { actionSet ->
        actionSet.type = type
        actionSet.simpleActionGroup = simpleActionGroup
        actionSet.simpleAudioGroup = simpleAudioGroup
    }
}

suspend fun SimpleActionSet.toActionDataWrapper(
    day: Int,
    createFrom: ActionCreateFrom?,
    rounds: Int,
    actionSetSourceType: ActionSetSourceType?,
    createPlanSettingId: Int,
    planType: PlanType? = PlanType.MAT,
    key: WorkoutCategoryKey? = WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES
): DataWrapper.ActionDataWrapper {
    // Only VIDEO sets load actions; any other type gets empty main, warm-up and cool-down lists,
    // and a null id list is loaded as an empty list.
    val mainActions = when (type) {
        ActionSetType.VIDEO -> PlanManager.loadActionByIds(simpleActionGroup?.actionIds ?: arrayListOf())
        else -> arrayListOf()
    }
    val warmUpActions = when (type) {
        ActionSetType.VIDEO -> PlanManager.loadActionByIds(simpleActionGroup?.warmUpActionIds ?: arrayListOf())
        else -> arrayListOf()
    }
    val coolDownActions = when (type) {
        ActionSetType.VIDEO -> PlanManager.loadActionByIds(simpleActionGroup?.coolDownActionIds ?: arrayListOf())
        else -> arrayListOf()
    }
    // createFrom and actionSetSourceType are forced non-null, so a null throws
    // NullPointerException; a null planType or key falls back to MAT or
    // TAILOR_MADE_FITNESS_BONUSES.
    return DataWrapper.ActionDataWrapper(
        day = day,
        createFrom = createFrom!!,
        actionSetSourceType = actionSetSourceType!!,
        normalActions = mainActions,
        warmUpActions = warmUpActions.toMutableList(),
        coolDownActions = coolDownActions.toMutableList(),
        name = simpleActionGroup?.name.orEmpty(),
        coverUrl = simpleActionGroup?.coverUrl.orEmpty(),
        backgroundUrl = simpleActionGroup?.backgroundUrl.orEmpty(),
        resourceType = type,
        rounds = rounds,
        createPlanSettingId = createPlanSettingId,
        planType = planType ?: PlanType.MAT,
        key = key ?: WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES
    )
}

/**
 * When simpleActionGroup yields ids they are used even if type is AUDIO, and the audio group is
 * used only after that.
 */
val SimpleActionSet.allActionIds: List<Int>
    get() = simpleActionGroup?.getAllActions() ?: simpleAudioGroup?.allActions ?: arrayListOf()

/**
 * Joins with commas, so [3, 7, 9] gives 3,7,9.
 */
val SimpleActionSet.allActionIdsString: String
    get() = allActionIds.joinToString(",")

fun SimpleActionSet.toAudioDataWrapper(index: Int): DataWrapper.AudioDataWrapper {
    // A missing audio group still gives a wrapper for the day, with no audios, blank texts and
    // zero duration.
    return simpleAudioGroup?.toAudioDataWrapper(index) ?: DataWrapper.AudioDataWrapper(
        day = index,
        actionSetSourceType = ActionSetSourceType.CUSTOM,
        audios = mutableListOf(),
        name = "",
        coverUrl = "",
        backgroundUrl = "",
        playingPageBg = "",
        duration = 0
    )
}
