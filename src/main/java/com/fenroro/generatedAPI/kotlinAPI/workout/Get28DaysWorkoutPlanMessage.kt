/*
 * Describes an authenticated GET request, with no parameters and forced HTTPS, that fetches the
 * 28-day workout plan as a list of action groups. updateWithJson rebuilds actionGroups from each
 * JSON reply and stamps the response time, and binary replies are rejected. Because there are no
 * request parameters, any two instances count as the same request, while equality and hashing use
 * the parsed actionGroups.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

data class Get28DaysWorkoutPlanMessage(
    private val unused: Int = 0
): APIBase(),
        APIDefinition,
        Serializable {
    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf(
            "get"
        )
    }


    /**
     * Holds the parsed reply: null before any response, and null whenever action_groups is missing
     * or null.
     */
    var actionGroups: MutableList<ActionGroup>? = null

    /**
     * API Response Processor
     */
    override fun updateWithJson(obj: JSONObject) {
        if (obj.has("action_groups") && !obj.isNull("action_groups")) {
            val currentJsonMap = obj.getJSONArray("action_groups")
            // A fresh list replaces any earlier result. An empty JSON array gives an empty list,
            // not null, because the range 0 .. -1 runs no iterations.
            actionGroups = ArrayList<ActionGroup>()
            for (i in 0 .. currentJsonMap.length() - 1) {
                val jsonObj = currentJsonMap.get(i)
                // An empty array element is read as an empty object; any other non-object element
                // fails the cast with ClassCastException.
                val jsonSubObject = if (jsonObj is JSONArray && jsonObj.length() == 0) JSONObject() else (jsonObj as JSONObject)
                val currentItem = ActionGroup(jsonSubObject)
                actionGroups!!.add(currentItem)
            }
        } else {
            actionGroups = null
        }

        _response_at = Date()
    }

    /**
     * API Response Processor
     */
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun binaryResponse(): Boolean {
        return false 
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>() 
        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>() 
        return files
    }

    override fun needAuth(): Boolean {
        return true 
    }

    override fun mustAuth(): Boolean {
        return true 
    }

    override fun forceHttps(): Boolean {
        return true 
    }

    /**
     * Checks whether the given message carries the same request parameters
     * @return true if it is an equal request
     */
    override fun requestEquals(taskToBeSent: Any?): Boolean {
        if (taskToBeSent == null) return false 
        if (taskToBeSent !is Get28DaysWorkoutPlanMessage) return false
    
        var isEqual = true

        // There are no request fields to compare, so reaching this line always means a match.
        return isEqual
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Get28DaysWorkoutPlanMessage) return false
        
        var isEqual  = true

        // Compares response data, so two instances that have no reply yet are equal because both
        // lists are null.
        isEqual = isEqual && (actionGroups == other.actionGroups)

        return isEqual
    }

    override fun hashCode(): Int {
        return javaClass.hashCode() * 31 +
            (actionGroups?.hashCode() ?: 0)
    }
    
    companion object {
        open val api: String
            get() {
                return "v3/workout/get28_days_workout_plan"
            }
    }
}
