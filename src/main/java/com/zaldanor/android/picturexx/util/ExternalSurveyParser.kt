/*
 * Builds a UserProfile from survey JSON in which each answer is a nested object. That object
 * carries a "name" string or string array and, for height and weight, an integer "type". Fields
 * are read through getNameString, getNameStringArray or getType, which return null for a missing,
 * null or wrongly shaped field. jsonToUserProfile maps those values to profile enums with
 * case-insensitive matching and a default for anything unmatched. Text that is not valid JSON, or
 * an exception outside those helpers, makes the whole parse return null.
 */
package com.zaldanor.android.picturexx.util

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.ClimbStairLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import org.json.JSONArray
import org.json.JSONObject

object ExternalSurveyParser {
    /**
     * 解析 JSON 字符串为 UserProfile 对象
     * 捕获异常，调试模式下记录日志
     *
     * @param json JSON 格式的用户配置文件数据
     * @return 解析成功返回 UserProfile 对象，解析失败返回 null
     */
    fun jsonToUserProfile(json: String?): UserProfile? {
        if (json == null) {
            return null
        }

        return try {
            val jsonObject = JSONObject(json)
            // userId comes from AppViewModel, not from the JSON.
            val profile = UserProfile()

            // 基础信息
            profile.userId = AppViewModel.userId

            // 年龄
            profile.age = getNameString(jsonObject,"age")?.toIntOrNull() ?: 0

            // 性别
            val genderName = getNameString(jsonObject,"gender")
            // Kotlin's nullable String equals returns false for a null receiver, so a missing
            // gender falls through to UNKNOWN.
            profile.gender = if (genderName.equals("male", ignoreCase = true)) UserGender.MALE else if(genderName.equals("female", ignoreCase = true)) UserGender.FEMALE else UserGender.UNKNOWN

            // 身高
            profile.height = getNameString(jsonObject,"height")?.toDoubleOrNull() ?: 0.0
            val heightType = getType(jsonObject, "height")
            // Type 0 gives INCH and 1 gives CM. Any other number, or a missing type, gives
            // FIXED_INCH. Example: {"height":{"name":"170","type":1}} sets height 170.0 in CM.
            profile.heightUnit =
                if (heightType == 0) Unit.INCH else if (heightType == 1) Unit.CM else Unit.FIXED_INCH

            // 体重
            profile.currentWeight = getNameString(jsonObject,"weight")?.toDoubleOrNull() ?: 0.0
            // Only type 0 selects LBS. A missing or different type gives KG.
            profile.weightUnit = if (getType(jsonObject, "weight") == 0) Unit.LBS else Unit.KG

            // 目标体重
            profile.targetWeight = getNameString(jsonObject,"weight2")?.toDoubleOrNull() ?: 0.0

            // 活动水平
            val activeName = getNameString(jsonObject,"active_level")
            // Unmatched or missing activity text gives SEDENTARY, the same as "not active".
            profile.activityLevel = when {
                activeName.equals("not active", ignoreCase = true) -> ActivityLevel.SEDENTARY
                activeName.equals("lightly active", ignoreCase = true) -> ActivityLevel.LIGHTLY_ACTIVE
                activeName.equals("moderately active", ignoreCase = true) -> ActivityLevel.MODERATELY_ACTIVE
                activeName.equals("highly active", ignoreCase = true) -> ActivityLevel.VERY_ACTIVE
                else -> ActivityLevel.SEDENTARY
            }

            // 聚焦区域 (focus_area 字段)
            profile.focusedAreas = (getNameStringArray(jsonObject,"focus_area")?.mapNotNull { areaName ->
                when {
                    // Names matching no case are dropped rather than defaulted, and a missing or
                    // non-array field gives an empty list. The list holds each enum's value, not
                    // the enum itself.
                    areaName.equals("arms", ignoreCase = true) -> FocusedArea.ARMS.value
                    areaName.equals("belly", ignoreCase = true) -> FocusedArea.BELLY.value
                    areaName.equals("butt", ignoreCase = true) -> FocusedArea.BUTT.value
                    areaName.equals("legs", ignoreCase = true) -> FocusedArea.LEGS.value
                    areaName.equals("full body", ignoreCase = true) -> FocusedArea.FULL_BODY.value
                    else -> null
                }
            } ?: mutableListOf()).toMutableList()

            // 伤害区域 (area 字段)
            profile.injuryAreas = (getNameStringArray(jsonObject,"area")?.mapNotNull { areaName ->
                when {
                    // Same rules as focus areas, so unknown injury names are dropped. "Shoulder"
                    // maps to SHOULDERS and "Arm" to ARMS.
                    areaName.equals("Back", ignoreCase = true) -> InjuryArea.BACK.value
                    areaName.equals("Leg", ignoreCase = true) -> InjuryArea.LEG.value
                    areaName.equals("Knee", ignoreCase = true) -> InjuryArea.KNEE.value
                    areaName.equals("Ankle", ignoreCase = true) -> InjuryArea.ANKLE.value
                    areaName.equals("Wrist", ignoreCase = true) -> InjuryArea.WRIST.value
                    areaName.equals("Chest", ignoreCase = true) -> InjuryArea.CHEST.value
                    areaName.equals("Neck", ignoreCase = true) -> InjuryArea.NECK.value
                    areaName.equals("Shoulder", ignoreCase = true) -> InjuryArea.SHOULDERS.value
                    areaName.equals("Arm", ignoreCase = true) -> InjuryArea.ARMS.value
                    areaName.equals("Hip", ignoreCase = true) -> InjuryArea.HIP.value
                    else -> null
                }
            } ?: mutableListOf()).toMutableList()

            // 难度级别
            val levelName = getNameString(jsonObject,"fitness_level")
            // An unknown or missing fitness level gives SIMPLE.
            profile.difficulty = when {
                levelName.equals("beginner", ignoreCase = true) -> Difficulty.SIMPLE
                levelName.equals("intermediate", ignoreCase = true) -> Difficulty.MODERATE
                levelName.equals("advanced", ignoreCase = true) -> Difficulty.DIFFICULT
                else -> Difficulty.SIMPLE
            }

            // 工作地点
            val workoutPlaceName = getNameStringArray(jsonObject,"workout_places")?.firstOrNull()
            // Only the first entry of workout_places is used. A missing array, an empty array or
            // an unknown name gives YOGA_MAT. Several spellings map to one place: "dance" and
            // "dancing" both give DANCE.
            profile.workoutPlace = when {
                workoutPlaceName == null -> WorkoutPlace.YOGA_MAT
                workoutPlaceName.equals("yoga mat", ignoreCase = true) -> WorkoutPlace.YOGA_MAT
                workoutPlaceName.equals("couch & bed", ignoreCase = true) -> WorkoutPlace.COUCH_AND_BED
                workoutPlaceName.equals("I'm flexible", ignoreCase = true) -> WorkoutPlace.NO_PREFFERENCE
                workoutPlaceName.equals("chair", ignoreCase = true) -> WorkoutPlace.CHAIR
                workoutPlaceName.equals("indoor walking", ignoreCase = true) -> WorkoutPlace.INDOOR_WALKING
                workoutPlaceName.equals("dance", ignoreCase = true) -> WorkoutPlace.DANCE
                workoutPlaceName.equals("dancing", ignoreCase = true) -> WorkoutPlace.DANCE
                workoutPlaceName.equals("Taichi", ignoreCase = true) -> WorkoutPlace.TAICHI
                workoutPlaceName.equals("Taichi Walking", ignoreCase = true) -> WorkoutPlace.TAICHI_WALKING
                workoutPlaceName.equals("Tai Chi Walking", ignoreCase = true) -> WorkoutPlace.TAICHI_WALKING
                workoutPlaceName.equals("calisthenics", ignoreCase = true) -> WorkoutPlace.CALISTHENICS_MALE
                workoutPlaceName.equals("calisthenicsmale", ignoreCase = true) -> WorkoutPlace.CALISTHENICS_MALE
                else -> WorkoutPlace.YOGA_MAT
            }

            // 目标
            val goalName = getNameString(jsonObject,"main_goal")
            // An unknown or missing goal gives LOSE_WEIGHT_FOR_GOOD.
            profile.goal = when {
                goalName.equals("lose weight", ignoreCase = true) -> Goal.LOSE_WEIGHT_FOR_GOOD
                goalName.equals("build muscle", ignoreCase = true) -> Goal.GAIN_WEIGHT
                goalName.equals("keep fit", ignoreCase = true) -> Goal.STAY_IN_SHAPE
                goalName.equals("improve flexibility", ignoreCase = true) -> Goal.IMPROVE_FLEXIBILITY
                else -> Goal.LOSE_WEIGHT_FOR_GOOD
            }

            // 爬楼梯等级
            val climbStairName = getNameString(jsonObject,"after_climbing")
            // Unlike the other choices, an unmatched answer leaves climbStairLevel null.
            profile.climbStairLevel = when {
                climbStairName.equals("Out of breath", ignoreCase = true) -> ClimbStairLevel.OUT_OF_BREATH
                climbStairName.equals("Somewhat tired but okay", ignoreCase = true) -> ClimbStairLevel.SOMEWHAT_TIRED_BUT_OK
                climbStairName.equals("Easily", ignoreCase = true) -> ClimbStairLevel.EASILY
                else -> null
            }

            // 订阅项目
            profile.projects = mutableListOf(
                SubscribeModule.WORKOUT.value,
                SubscribeModule.MEALS.value,
                SubscribeModule.STEPS.value,
                SubscribeModule.WATER.value,
            )

            // 禁用拉伸
            profile.ignoreStretching = true

            profile
        } catch (e: Exception) {
            // The exception is logged only in debug mode, and callers see just null.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * 安全获取 JSON 字段
     */
    private fun JSONObject.getItem(key: String) =
        if (has(key) && !isNull(key)) {
            // getJSONObject throws when the value is not an object, and the helpers below catch
            // that and return null.
            getJSONObject(key)
        } else null

    /**
     * 安全获取 JSON 的 name 字符串字段
     */
    private fun getNameString(jsonObject: JSONObject, key: String): String? {
        return try {
            // getString throws when "name" is absent, and the catch turns that into null.
            jsonObject.getItem(key)?.getString("name")
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * 安全获取 JSON 的 name 数组字段
     */
    private fun getNameStringArray(jsonObject: JSONObject, key: String): List<String>? {
        return try {
            // getJSONArray throws when "name" is a plain string, so a single-choice answer read
            // through this helper gives null rather than a one-element list.
            jsonObject.getItem(key)?.getJSONArray("name")?.let { array: JSONArray ->
                List(array.length()) { array.getString(it) }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * 安全获取 JSON 的 type 字段
     */
    private fun getType(jsonObject: JSONObject, key: String): Int? {
        return try {
            // getInt throws on a missing type, giving null, which the height and weight mappings
            // treat as their non-zero default.
            jsonObject.getItem(key)?.getInt("type")
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }
}
