/*
 * Describes a request for a workout plan: the constructor fields are the request inputs, and
 * workoutPlan holds the parsed response. getParams turns the non-null inputs into a parameter map,
 * encodes the nested history plan and ab tests as maps and lists, and sends the boolean as 1 or 0.
 * updateWithJson fills workoutPlan from a JSON response and stamps the response time.
 * requestEquals compares only the inputs, while equals and hashCode also include workoutPlan, so
 * two messages with the same inputs but different responses are requestEquals yet not equal. Only
 * JSON responses are accepted, and binary updates throw.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * - Get workout plan
 */
data class GetWorkoutPlanV3Message(
    /**
     * Language code, e.g.: en, de...
     */
    var languageCode: LanguageCode?,
    /**
     * Country code
     */
    var countryCode: String?,
    /**
     * Plan type
     */
    var planType: PlanType,
    /**
     * History plan
     */
    var historyPlan: HistoryPlan?,
    /**
     * Ab tests
     */
    var abTests: MutableList<AbTest>?,
    /**
     * Is second survey
     */
    var isSecondSurvey: Int?,
    /**
     * Lengthen duration
     */
    var lengthenDuration: Boolean?,
) : APIBase(), APIDefinition, Serializable {
    
    /**
     * Workout plan
     */
    var workoutPlan: WorkoutPlan? = null

    override fun updateWithJson(obj: JSONObject) {
        // A missing or JSON-null "workout_plan" key clears any earlier plan instead of keeping it.
        if (obj.has("workout_plan") && !obj.isNull("workout_plan")) {
            var tempObj = obj.get("workout_plan")
            // An empty JSON array is treated as an empty object, so "workout_plan": [] builds a
            // plan from {} instead of failing the cast below; a non-empty array or any other
            // non-object value still fails the cast with ClassCastException.
            if(tempObj is JSONArray && tempObj.length() == 0) tempObj = JSONObject()
            val workoutPlan_json = tempObj as JSONObject
            workoutPlan = WorkoutPlan(workoutPlan_json)
        }
        else this.workoutPlan = null
        // _response_at is set on both branches, so it records when any JSON response was applied,
        // including one without a plan.
        super._response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Null fields are left out of the map instead of being sent as null; planType is non-null,
        // so plan_type is always present.
        languageCode?.let { map["language_code"] = it.value }
        countryCode?.let { map["country_code"] = it }
        map["plan_type"] = planType.value
        historyPlan?.let { map["history_plan"] = it.getJsonMap() }
        abTests?.let { map["ab_tests"] = AbTest.getAbTestJsonArrayMap(it) }
        isSecondSurvey?.let { map["is_second_survey"] = it }
        // For example, true sends lengthen_duration=1, false sends 0, and null sends no key.
        lengthenDuration?.let { map["lengthen_duration"] = if (it) 1 else 0 }
        return map
    }

    override fun getFiles(): Map<String, File?> {
        return mutableMapOf()
    }

    /**
     * workoutPlan is left out, so a message that already holds a response still matches a fresh
     * message with the same inputs.
     */
    override  fun requestEquals(other: Any?): Boolean {
        if (other==null) return false
        if(other !is GetWorkoutPlanV3Message) return false
        if(this.languageCode != other.languageCode) return false
        if(this.countryCode != other.countryCode) return false
        if(this.planType != other.planType) return false
        if(this.historyPlan != other.historyPlan) return false
        if(this.abTests != other.abTests) return false
        if(this.isSecondSurvey != other.isSecondSurvey) return false
        if(this.lengthenDuration != other.lengthenDuration) return false
        return true
    }

    override fun api(): String {
        return GetWorkoutPlanV3Message.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun equals(other: Any?): Boolean {
        if(other == null || other !is GetWorkoutPlanV3Message) return false
        if(this.languageCode != other.languageCode) return false
        if(this.countryCode != other.countryCode) return false
        if(this.planType != other.planType) return false
        if(this.historyPlan != other.historyPlan) return false
        if(this.abTests != other.abTests) return false
        if(this.isSecondSurvey != other.isSecondSurvey) return false
        if(this.lengthenDuration != other.lengthenDuration) return false
        if(this.workoutPlan != other.workoutPlan) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (planType.hashCode())
        result = 31 * result + (historyPlan?.hashCode() ?: 0)
        result = 31 * result + (abTests?.hashCode() ?: 0)
        result = 31 * result + (isSecondSurvey?.hashCode() ?: 0)
        result = 31 * result + (lengthenDuration?.hashCode() ?: 0)
        result = 31 * result + (workoutPlan?.hashCode() ?: 0)
        return result
    }

    /**
     * Responses are always JSON, which is why updateWithBinary throws.
     */
    override fun binaryResponse() = false
    override fun forceHttps() = true
    override fun mustAuth() = true
    override fun needAuth() = true


    companion object {
        val api: String
            get() = "v3/workout/get_workout_plan_v3"
    }

}
