/*
 * Turns one WorkoutPlanDay into the DataWrapper form used for playback. toDataWrapper chooses by
 * the day's type. VIDEO days become an ActionDataWrapper built from the day's action group plus
 * PlanManager settings. Every other type becomes an AudioDataWrapper built from the day's audio
 * list. getIdList reduces the same day to the ids of its actions or, failing that, its audios.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlanDay

fun WorkoutPlanDay.toActionDataWrapper(
    day: Int,
    createFrom: ActionCreateFrom,
    planType: PlanType
): DataWrapper.ActionDataWrapper {
    val actionSetSourceType = ActionSetSourceType.PLAN
    // Action, warm-up and cool-down lists are filled only for VIDEO days. Any other type, or a
    // missing action group, gives three empty lists.
    val actionList =
        if (this.type == ActionSetType.VIDEO) {
            this.actionGroup?.actions ?: ArrayList()
        } else {
            ArrayList()
        }
    val warmupActions = if (this.type == ActionSetType.VIDEO) {
        this.actionGroup?.warmUpActions ?: ArrayList()
    } else {
        ArrayList()
    }

    val coolDownActions = if (this.type == ActionSetType.VIDEO) {
        this.actionGroup?.coolDownActions ?: ArrayList()
    } else {
        ArrayList()
    }

    // Plan types without round support always run a single round
    val rest = if (LazyFitUtil.notSupportRoundsPlanType.contains(planType)) {
        1
    } else {
        PlanManager.actionRounds
    }
    // Arguments are positional, so their order must match the ActionDataWrapper constructor. The
    // source is always PLAN and the category is always TAILOR_MADE_FITNESS_BONUSES.
    return DataWrapper.ActionDataWrapper(
        day,
        createFrom,
        actionSetSourceType,
        actionList,
        warmupActions,
        coolDownActions,
        this.actionGroup?.name ?: "",
        if (this.actionGroup?.coverUrl.isNullOrEmpty()) {
            // A null or empty cover URL on the group falls back to the plan type's small image for
            // this day. The background below follows the same rule with the big image.
            planType.getSmallCoverImageUrl(day) /*TODO 需不需要转换平面*/
        } else {
            this.actionGroup?.coverUrl ?: ""
        },
        if (this.actionGroup?.backgroundUrl.isNullOrEmpty()) {
            planType.getBigCoverImageUrl(day) /*TODO 需不需要转换平面*/
        } else {
            this.actionGroup?.backgroundUrl ?: ""
        },
        this.type,
        rest,
        PlanManager.planSettingsId,
        planType,
        WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES,
        this.actionGroup?.nextupUrls ?: ArrayList(),
        this.actionGroup?.countdownUrls ?: ArrayList(),
        this.actionGroup?.backgroundMusicUrls ?: ArrayList(),
        this.actionGroup?.walkingSections ?: ArrayList(),
        this.actionGroup?.walkingMotivationalMusicUrls ?: ArrayList(),
        this.actionGroup?.walkingMotivationalSections ?: ArrayList()
    )
}

fun WorkoutPlanDay.toAudioDataWrapper(day: Int): DataWrapper.AudioDataWrapper {

    // firstOrNull gives null for a null or empty audio list, so the name and image URLs then fall
    // back to empty strings.
    val firstAudio = this.audios?.firstOrNull()

    val sources = ActionSetSourceType.PLAN

    // Total duration is the sum of each audio's time. For example, times 300 and 420 give 720, and
    // a null list gives 0.
    var totalTime = 0
    this.audios?.forEach {
        totalTime += it.time
    }

    return DataWrapper.AudioDataWrapper(
        day,
        sources,
        this.audios ?: mutableListOf(),
        firstAudio?.name ?: "",
        firstAudio?.coverUrl ?: "",
        firstAudio?.coverUrl ?: "",
        firstAudio?.backgroundUrl ?: "",
        totalTime
    )
}

fun WorkoutPlanDay.toDataWrapper(day: Int, planType: PlanType) : DataWrapper {
    return if(this.type == ActionSetType.VIDEO) {
        toActionDataWrapper(day, ActionCreateFrom.FROM_NORMAL, planType)
    } else {
        toAudioDataWrapper(day)
    }
}

fun WorkoutPlanDay.getIdList() : MutableList<Long> {
    // A day with an action group yields its action ids and ignores audios. Only a null group, or a
    // null result from getAllActions, falls through to audio ids. If both are absent, the result
    // is an empty list.
    return (this.actionGroup?.getAllActions()?.map {
        it.actionId
    } ?: this.audios?.map {
        it.audioId
    })?.toMutableList() ?: mutableListOf()
}
