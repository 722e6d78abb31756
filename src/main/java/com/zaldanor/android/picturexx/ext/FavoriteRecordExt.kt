/*
 * Extensions that build favorite records and read them back. create stamps a new record, coverUrl
 * and workoutName derive display values, and toDataWrapper turns a record into an audio or action
 * wrapper. Every conversion depends on actionSetSourceInfo, which parses the JSON in source.info
 * again on each read. As a side effect of that read, it raises the shared
 * PlanManager.planSettingsId to the largest id it has seen. A record whose info cannot be parsed
 * is treated as plan day 0 of type MAT with settings id 0, so callers never see a parse failure.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.JsonParser
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import java.util.Date

fun FavoriteRecord.Companion.create(
    actionSetSourceType: ActionSetSourceType,
    simpleActionSet: SimpleActionSet,
    dateActionHash: String,
    source: ActionSetSource,
    rounds: Int,
    date: Date = Date()
): FavoriteRecord {
    // Truncate to whole seconds
    val compatibleDate = Date(date.time / 1000L * 1000L)
    // The stored date comes from integer division and multiplication by 1000, so 12,345 ms becomes
    // 12,000 ms, and a negative time rounds toward zero, so -1,500 ms becomes -1,000 ms.
    return FavoriteRecord().apply {
        this.type = actionSetSourceType
        this.simpleActionSet = simpleActionSet
        this.date = compatibleDate
        this.source = source
        this.dateActionHash = dateActionHash
        this.rounds = rounds
    }
}

val FavoriteRecord.coverUrl: String
    get() {
        // The when covers both ActionSetType values, and a missing group for the chosen type gives
        // an empty string rather than null.
        return when (simpleActionSet.type) {
            ActionSetType.VIDEO -> {
                simpleActionSet.simpleActionGroup?.coverUrl ?: ""
            }
            ActionSetType.AUDIO -> {
                simpleActionSet.simpleAudioGroup?.coverUrl ?: ""
            }
        }
    }

val FavoriteRecord.workoutName: String
    get() {
        return when (simpleActionSet.type) {
            ActionSetType.VIDEO -> {
                // Only video sets from a plan are named by day, and the plan index is zero-based,
                // so index 0 shows as day 1; custom video sets and all audio sets use their group
                // name.
                when(val type = actionSetSourceInfo.type) {
                    is ActionSetSourceInfoType.plan -> {
                        AppContext.getString(R.string.lft_day_n, type.index + 1)
                    }
                    else -> {
                        simpleActionSet.simpleActionGroup?.name ?: ""
                    }
                }
            }
            ActionSetType.AUDIO -> {
                simpleActionSet.simpleAudioGroup?.name ?: ""
            }
        }
    }

suspend fun FavoriteRecord.toActionDataWrapper(): DataWrapper {
    // Read once into a local because each access of actionSetSourceInfo parses the JSON again and
    // may update PlanManager.planSettingsId.
    val sourceInfo = actionSetSourceInfo
    return when(val type = sourceInfo.type) {
        is ActionSetSourceInfoType.custom -> {
            // The two branches differ only in their last argument: custom passes a category key
            // resolved from its stored key string, and plan passes its PlanType; a null rounds
            // count becomes 1 in both.
            simpleActionSet.toActionDataWrapper(
                day = type.index,
                createFrom = ActionCreateFrom.FROM_FAVORITE,
                rounds = rounds ?: 1,
                actionSetSourceType = this.type,
                createPlanSettingId = sourceInfo.planSettingsId,
                key = WorkoutCategoryKey.fromKey(type.key)
            )
        }
        is ActionSetSourceInfoType.plan -> {
            simpleActionSet.toActionDataWrapper(
                day = type.index,
                createFrom = ActionCreateFrom.FROM_FAVORITE,
                rounds = rounds ?: 1,
                actionSetSourceType = this.type,
                createPlanSettingId = sourceInfo.planSettingsId,
                planType = type.type
            )
        }
    }
}

suspend fun FavoriteRecord.toAudioDataWrapper(): DataWrapper.AudioDataWrapper {
    // Both source kinds pass only their index, so the plan type and custom key play no part in the
    // audio wrapper.
    return when (val type = actionSetSourceInfo.type) {
        is ActionSetSourceInfoType.plan -> {
            simpleActionSet.toAudioDataWrapper(index = type.index)
        }
        is ActionSetSourceInfoType.custom -> {
            simpleActionSet.toAudioDataWrapper(index = type.index)
        }
    }
}

suspend fun FavoriteRecord.toDataWrapper(): DataWrapper {
    // The path depends on whether simpleAudioGroup is present, not on simpleActionSet.type, so any
    // set that carries an audio group is converted as audio.
    return when(simpleActionSet.simpleAudioGroup) {
        null -> {
            toActionDataWrapper()
        }
        else -> {
            toAudioDataWrapper()
        }
    }
}

val FavoriteRecord.actionSetSourceInfo: ActionSetSourceInfo
    get() {
        val info = this.source.info
        try {
            // Get plan settings id and type from source
            val parser = JsonParser()
            // The expected shape is an int planSettingsId plus a type object holding either a plan
            // object with int type and index, or a custom object with a string key and int index;
            // a missing field yields null and the accessor then throws, which the catch turns into
            // the default.
            parser.parse(info).asJsonObject.let { json ->
                val planSettingsId = json["planSettingsId"].asInt
                val jsonObject = json["type"].asJsonObject
                // The shared id only grows, and it is raised before the type is checked, so a
                // record that later falls back to the default still raises it; with a current id
                // of 3, a record with 5 sets it to 5, while a record with 2 leaves it at 3.
                if (planSettingsId > PlanManager.planSettingsId) {
                    PlanManager.planSettingsId = planSettingsId
                }
                // When type contains plan it is used ahead of custom, and the return inside the
                // inline let leaves the getter directly.
                if (jsonObject.has("plan")) {
                    jsonObject["plan"].asJsonObject.let { planJsonObject ->
                        val planType = planJsonObject["type"].asInt
                        val planIndex = planJsonObject["index"].asInt
                        val sourceType = ActionSetSourceInfoType.plan(
                            type = PlanType.fromValue(planType),
                            index = planIndex
                        )
                        return ActionSetSourceInfo(
                            planSettingsId = planSettingsId,
                            type = sourceType
                        )
                    }
                } else if (jsonObject.has("custom")) {
                    jsonObject["custom"].asJsonObject.let { customJsonObject ->
                        val customKey = customJsonObject["key"].asString
                        val customIndex = customJsonObject["index"].asInt
                        val sourceType = ActionSetSourceInfoType.custom(
                            key = customKey,
                            index = customIndex
                        )
                        return ActionSetSourceInfo(
                            planSettingsId = planSettingsId,
                            type = sourceType
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures are logged only in debug mode and are otherwise swallowed.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        // Reached when parsing throws or when type holds neither plan nor custom.
        return ActionSetSourceInfo(
            planSettingsId = 0,
            type = ActionSetSourceInfoType.plan(
                type = PlanType.MAT,
                index = 0
            )
        )
    }
