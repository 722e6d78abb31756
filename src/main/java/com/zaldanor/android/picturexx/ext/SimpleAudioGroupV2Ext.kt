/*
 * Extensions that read and convert a SimpleAudioGroupV2. Its audioIds, turned into Ints by
 * allActions, feed the emptiness check, the joined id string and a time-salted MD5 hash.
 * toFavoriteRecord puts that hash together with an AUDIO SimpleActionSet and a plan source, and
 * toAudioDataWrapper resolves the ids through WorkoutAudioPool.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.WorkoutAudioPool
import com.zaldanor.utils.data.EncryptUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import java.util.Date

fun SimpleAudioGroupV2?.isEmpty(): Boolean {
    // A null group and a group with no ids both count as empty.
    return this?.allActions.isNullOrEmpty()
}

val SimpleAudioGroupV2.allActions: List<Int>
    get() = audioIds.map { id -> id.toInt() }

fun SimpleAudioGroupV2.toAudioDataWrapper(index: Int): DataWrapper.AudioDataWrapper {
    // The name and playing-page background come from the first resolved audio, and the name falls
    // back to the group's own name. Cover, background and duration come from the group.
    val audiosByIds = WorkoutAudioPool.getAudiosByIds(audioIds)
    return DataWrapper.AudioDataWrapper(
        day = index,
        actionSetSourceType = ActionSetSourceType.CUSTOM,
        audios = audiosByIds.toMutableList(),
        name = audiosByIds.firstOrNull()?.name ?: this.name,
        coverUrl = this.coverUrl.orEmpty(),
        backgroundUrl = this.backgroundUrl.orEmpty(),
        playingPageBg = audiosByIds.firstOrNull()?.backgroundUrl.orEmpty(),
        duration = this.duration
    )
}

val SimpleAudioGroupV2.allActionIdString: String
    get() = allActions.joinToString(",")

/**
 * @param date 用于生成hash字符串的附加信息。格式：md5(${date.time}_${actionIds})
 */
fun SimpleAudioGroupV2.getDateActionHash(date: Date = Date()): String {
    val actionIds = this.allActionIdString
    // The default date is now, so the hash changes with each call; time 1000 and ids [4, 5] hash
    // 1000_4,5.
    return EncryptUtils.md5("${date.time}_$actionIds")
}

fun SimpleAudioGroupV2.toFavoriteRecord(
    day: Int,
    actionSetSourceType: ActionSetSourceType
): FavoriteRecord {
    // Each record gets one round and source JSON holding the current plan settings id and a
    // MEDITIATION plan indexed by day.
    return FavoriteRecord.create(
        actionSetSourceType = actionSetSourceType,
        simpleActionSet = SimpleActionSet.create(
            type = ActionSetType.AUDIO,
            simpleAudioGroup = this
        ),
        dateActionHash = this.getDateActionHash(),
        source = ActionSetSource.create(
            actionSetSourceType,
            info = ActionSetSourceInfo(
                planSettingsId = PlanManager.planSettingsId,
                type = ActionSetSourceInfoType.plan(type = PlanType.MEDITIATION, index = day)
            ).toJsonString()
        ),
        rounds = 1
    )
}
