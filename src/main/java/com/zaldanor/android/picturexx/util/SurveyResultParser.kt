/*
 * Turns a raw survey result string into typed answers keyed by SurveyResultKey. getContentMap
 * parses the outer JSON, then the JSON text in parameter.parameters, and returns its contentMap,
 * cached by raw string. parseSurveyResult reads each key's name and type through getNameAndType
 * and builds the data class that expectType selects, leaving out missing or wrongly shaped
 * answers.
 */
package com.zaldanor.android.picturexx.util

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * surveyResult example
 * {
 *  "parameter": {
 *      "parameters": "{\"contentMap\":{\"age\":{\"name\":\"66\",\"type\":0},\"fitness_level\":{[], \"type\":0}]}}"
 *   }
 * },
 * ...
 */
object SurveyResultParser {


    // keys parsed from parameter
    const val keyParameter = "parameter"
    const val keyParameters = "parameters"
    const val keyContentMap = "contentMap"

    // keys parsed from contentMap
    const val keyAge = "age"
    const val keyDifficulty = "fitness_level"
    const val keyMainGoal = "main_goal"
    const val keyMotivation = "motivates"
    const val keyFocusArea = "focus_area"
    const val keyGender = "gender"
    const val keyActiveLevel = "active_level"
    const val keyHeight = "height"
    const val keyWeight = "weight"
    const val keyTargetWeight = "weight2"
    const val keyBodyType = "body_type"
    const val keyBodyType2 = "body_type2"
    const val keyInjuryArea = "area"
    const val keyWorkoutPlaces = "workout_places"
    const val keyWorkoutsLevel = "workout_level"
    const val keyLastPlanDifficulty = "last_plan_difficulty"
    const val keyHowToPickUpSuitableWorkouts = "how_to_pick_up_suitable_workouts"
    const val keyExercisesAreTooHard = "exercises_are_too_hard"
    const val keyRequireExternalMotivation = "require_external_motivation"
    const val keyPreferExerciseEnvironment = "prefer_exercise_environment"
    const val keyLazyfitUsers = "lazyfit_users"
    const val keyRewardYourself = "reward_yourself"
    const val keySeeYourself = "see_yourself"
    const val keyWannaLoseWeight = "wanna_lose_weight"
    const val keyGetAttractiveBody = "get_attractive_body"
    const val keyGoodbyeToChronicDiseases = "goodbye_to_chronic_diseases"

    /**
     * Cache from the whole raw survey string to its contentMap; only successful parses are stored,
     * so repeated calls with identical text skip both JSON parses.
     */
    val resultToContentMap = hashMapOf<String, JSONObject>()

    /**
     * {
     *      "age": {
     *       "name": "60",
     *       "type": 0
     *     }, ...
     *  }
     *  ->
     *  {
     *      KEY_AGE to SurveyResultData
     *  }
     */
    fun parseSurveyResult(surveyResult: String): Map<SurveyResultKey, SurveyResultData> {
        // Starts empty, so an empty or unparsable survey yields an empty map instead of null.
        val data = mutableMapOf<SurveyResultKey, SurveyResultData>()
        getContentMap(surveyResult)?.let { map ->
            SurveyResultKey.values().forEach { key ->
                when (key.expectType) {
                    SurveyResultValueType.STRING -> {
                        // Needs name to be a JSON string; value is an uppercased copy, e.g. name
                        // "beginner" gives value "BEGINNER". Type is null only when the key has no
                        // object, since a missing type field reads as 0.
                        getNameAndType(map, key.key).let { (name, type) ->
                            (name as? String)?.let { name ->
                                if (type != null) {
                                    data[key] = SurveyResultData.StringData(
                                        key,
                                        type,
                                        name,
                                        name.uppercase()
                                    )
                                }
                            }
                        }
                    }
                    SurveyResultValueType.FLOAT -> {
                        // Accepts a numeric name or numeric text: 60 and "60" both give 60.0 with
                        // name "60"; a null name becomes the text "null" and is skipped.
                        getNameAndType(map, key.key).let { (name, type) ->
                            name.toString().toFloatOrNull()?.let { value ->
                                if (type != null) {
                                    data[key] = SurveyResultData.FloatData(
                                        key,
                                        type,
                                        name.toString(),
                                        value
                                    )
                                }
                            }
                        }
                    }
                    SurveyResultValueType.STRING_ARRAY -> {
                        // Needs name to be a JSON array; the stored name is the constant's name,
                        // such as KEY_FOCUS_AREA, and each element is uppercased, e.g. ["arms"]
                        // becomes ["ARMS"].
                        getNameAndType(map, key.key).let { (value, type) ->
                            (value as? JSONArray)?.let { jsonArray ->
                                if (type != null) {
                                    data[key] = SurveyResultData.StringArrayData(
                                        key,
                                        type,
                                        key.name,
                                        jsonArray.convertJSONArrayToMutableList().map {
                                            it.uppercase()
                                        }.toMutableList()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return data
    }

    /**
     * get contentMap from surveyResult
     */
    fun getContentMap(surveyResult: String): JSONObject? {
        // Empty input returns null without touching the cache.
        if (surveyResult.isNotEmpty()) {
            resultToContentMap[surveyResult]?.let { return it }
            try {
                // The parameters value is itself JSON text and is parsed a second time. When
                // parameters is absent optString gives an empty string, JSONObject throws, and the
                // catch returns null.
                return JSONObject(surveyResult).optJSONObject(keyParameter)
                    ?.optString(keyParameters)
                    ?.let { JSONObject(it) }
                    ?.optJSONObject(keyContentMap)
                    ?.also {
                        resultToContentMap[surveyResult] = it
                    }
            } catch (e: Exception) {
                // Failures are logged only in debug mode and are not cached, so the same bad input
                // is parsed again on every call.
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
        return null
    }

    /**
     * A null receiver gives an empty list; each element is read with optString, which turns
     * non-string elements into their text.
     */
    fun JSONArray?.convertJSONArrayToMutableList(): List<String> {
        val items = mutableListOf<String>()
        if (this != null) {
            for (x in 0 until this.length()) {
                try {
                    items.add(this.optString(x))
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                    // Adding an empty string keeps the list the same length as the array, so
                    // positions still match.
                    items.add("")
                }
            }
        }
        return items
    }

    /**
     * {
     *      "age": {
     *       "name": "60",
     *       "type": 0
     *     }, ...
     *  }
     *  ->
     *  {
     *      KEY_AGE to Pair("60", 0)
     *  }
     */
    fun getNameAndType(json: JSONObject, key: String): Pair<Any?, Int?> {
        // name is returned raw (String, number, JSONArray or other), type through optInt, which
        // gives 0 when missing or not numeric; both are null only when key has no object.
        return json.optJSONObject(key)?.let { jsonObject ->
            Pair(jsonObject.opt("name"), jsonObject.optInt("type"))
        } ?: Pair(null, null)
    }
}
