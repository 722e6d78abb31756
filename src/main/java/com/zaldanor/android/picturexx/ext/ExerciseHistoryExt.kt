/*
 * Builds ExerciseHistory records and derives a cover, a title and a DataWrapper from them. Most of
 * these read the source's info JSON through getActionSetSourceInfo, which yields either a plan
 * variant (plan type, day index) or a custom variant (key, index), and then branch on it. Parsing
 * that JSON has a shared side effect: it raises PlanManager.planSettingsId whenever a record
 * carries a larger id. toDataWrapper picks the audio or action wrapper by whether an audio group
 * is present, not by simpleActionSet.type. main prints a default source info in two serialized
 * forms and parses one back with the same steps.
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
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet

import java.util.Date

fun ExerciseHistory.Companion.create(
    actionSetSourceType: ActionSetSourceType,
    simpleActionSet: SimpleActionSet,
    dateActionHash: String,
    source: ActionSetSource,
    rounds: Int,
    duration: Double = 0.0,
    burnedCal: Double = 0.0,
    createDate: Date = Date()
): ExerciseHistory {
    return ExerciseHistory().apply {
        type = actionSetSourceType
        this.simpleActionSet = simpleActionSet
        // Drop the milliseconds of the creation time
        date = Date(createDate.time / 1000 * 1000)
        this.source = source
        this.duration = duration
        this.burnedCal = burnedCal
        this.dateActionHash = dateActionHash
        this.rounds = rounds
    }
}

fun ExerciseHistory.getCoverUrl(): String {
    // The when covers both set types, and a missing group on either branch yields an empty string
    // rather than null.
    return when (simpleActionSet.type) {
        ActionSetType.AUDIO -> {
            simpleActionSet.simpleAudioGroup?.coverUrl ?: ""
        }

        ActionSetType.VIDEO -> {
            simpleActionSet.simpleActionGroup?.coverUrl ?: ""
        }
    }
}

fun ExerciseHistory.getWorkoutName(): String {
    return when (simpleActionSet.type) {
        ActionSetType.AUDIO -> {
            simpleActionSet.simpleAudioGroup?.name ?: ""
        }

        ActionSetType.VIDEO -> {
            val sourceInfo = getActionSetSourceInfo()
            // Plan-sourced video history is titled from the day string resource with index + 1, so
            // a stored index 0 shows as day 1, while custom sources use the group name.
            when (sourceInfo.type) {
                is ActionSetSourceInfoType.plan -> {
                    AppContext.getString(
                        R.string.lft_day_n,
                        sourceInfo.type.index + 1,
                    )
                }

                else -> {
                    simpleActionSet.simpleActionGroup?.name ?: ""
                }
            }
        }
    }
}

suspend fun ExerciseHistory.toActionDataWrapper(): DataWrapper.ActionDataWrapper {
    val sourceInfo = getActionSetSourceInfo()
    // Both branches pass the stored index as the day and fall back to one round when rounds is
    // null; only the plan branch passes planType, and only the custom branch resolves its key
    // through WorkoutCategoryKey.fromKey.
    return when (sourceInfo.type) {
        is ActionSetSourceInfoType.plan -> {
            val index = sourceInfo.type.index
            val type = sourceInfo.type.type
            simpleActionSet.toActionDataWrapper(
                day = index,
                createFrom = ActionCreateFrom.FROM_HISTORY,
                rounds = rounds?.toInt() ?: 1,
                actionSetSourceType = this.type,
                createPlanSettingId = sourceInfo.planSettingsId,
                planType = type,
            )
        }

        is ActionSetSourceInfoType.custom -> {
            val index = sourceInfo.type.index
            val key = sourceInfo.type.key
            simpleActionSet.toActionDataWrapper(
                day = index,
                createFrom = ActionCreateFrom.FROM_HISTORY,
                rounds = rounds?.toInt() ?: 1,
                actionSetSourceType = this.type,
                createPlanSettingId = sourceInfo.planSettingsId,
                key = WorkoutCategoryKey.fromKey(key),
            )
        }
    }
}

fun ExerciseHistory.toAudioDataWrapper(): DataWrapper.AudioDataWrapper {
    val sourceInfo = getActionSetSourceInfo()
    // The two branches differ only in where the index comes from, because the audio wrapper takes
    // no plan type or category key.
    return when (sourceInfo.type) {
        is ActionSetSourceInfoType.plan -> {
            val index = sourceInfo.type.index
            simpleActionSet.toAudioDataWrapper(index)
        }

        is ActionSetSourceInfoType.custom -> {
            val index = sourceInfo.type.index
            simpleActionSet.toAudioDataWrapper(index)
        }
    }
}

suspend fun ExerciseHistory.toDataWrapper(): DataWrapper {
    // Any history with a non-null audio group goes to the audio path, whatever its set type says.
    return if (simpleActionSet.simpleAudioGroup != null) {
        toAudioDataWrapper()
    } else {
        toActionDataWrapper()
    }
}

// Parses the source info JSON; falls back to the first MAT plan day when it can't be read
fun ExerciseHistory.getActionSetSourceInfo(): ActionSetSourceInfo {
    try {
        // A missing key or a value of the wrong shape throws here or on the reads below, which
        // sends control to the catch and then to the default.
        val json = JsonParser().parse(source.info)
        val jsonObject = json.asJsonObject
        val planSettingsId = jsonObject["planSettingsId"].asInt
        val type = jsonObject["type"].asJsonObject
        // Keeps the shared counter at the largest id seen, so with the counter at 3, a record with
        // id 5 sets it to 5 and a record with id 2 leaves it unchanged.
        if (planSettingsId > PlanManager.planSettingsId) {
            PlanManager.planSettingsId = planSettingsId
        }
        // Plan is checked before custom, and when the type object holds neither key, the function
        // falls through to the default without logging anything.
        if (type.has("plan")) {
            val plan = type["plan"].asJsonObject
            val planType = plan["type"].asInt
            val index = plan["index"].asInt
            return ActionSetSourceInfo(
                planSettingsId,
                ActionSetSourceInfoType.plan(PlanType.fromValue(planType), index),
            )
        } else if (type.has("custom")) {
            val custom = type["custom"].asJsonObject
            val key = custom["key"].asString
            val index = custom["index"].asInt
            return ActionSetSourceInfo(
                planSettingsId,
                ActionSetSourceInfoType.custom(key, index),
            )
        }
    } catch (e: Exception) {
        // Errors are logged only in debug mode and are otherwise dropped silently.
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }
    // The fallback uses planSettingsId 0, plan type MAT and day index 0.
    return ActionSetSourceInfo(
        0,
        ActionSetSourceInfoType.plan(PlanType.MAT, 0),
    )
}

/**
 * True only when the set type is VIDEO, so audio history reads as false.
 */
val ExerciseHistory.isVideoHistory: Boolean
    get() = simpleActionSet.type == ActionSetType.VIDEO

private fun main() {
    val actionSetSourceInfo = ActionSetSourceInfo(
        0,
        ActionSetSourceInfoType.plan(PlanType.MAT, 0),
    )
    // Prints the toJsonString form and the Gson form one after the other, so the two can be
    // compared by eye.
    println(actionSetSourceInfo.toJsonString())
    println(Gson().toJson(actionSetSourceInfo))
    try {
        // Repeats the parsing steps of getActionSetSourceInfo on the toJsonString output, but does
        // not touch PlanManager.
        val json = JsonParser().parse(actionSetSourceInfo.toJsonString())
        val jsonObject = json.asJsonObject
        val planSettingsId = jsonObject["planSettingsId"].asInt
        val type = jsonObject["type"].asJsonObject
        if (type.has("plan")) {
            val plan = type["plan"].asJsonObject
            val planType = plan["type"].asInt
            val index = plan["index"].asInt
            println(
                ActionSetSourceInfo(
                    planSettingsId,
                    ActionSetSourceInfoType.plan(PlanType.fromValue(planType), index),
                ),
            )
        } else if (type.has("custom")) {
            val custom = type["custom"].asJsonObject
            val key = custom["key"].asString
            val index = custom["index"].asInt
            println(
                ActionSetSourceInfo(
                    planSettingsId,
                    ActionSetSourceInfoType.custom(key, index),
                ),
            )
        }
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }
}
