/*
 * Describes one authenticated GET request for the user's activities and holds the parsed reply.
 * getParams turns the two constructor fields into request parameters. updateWithJson fills
 * userActivities from the response and stamps _response_at. requestEquals compares only the
 * request fields, while equals and hashCode also include the parsed list, so two messages with the
 * same parameters stop being equal once only one of them has a response.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * @param languageCode language code
 * @param countryCode country code
 *
 * @return userActivities user activity list
 */
data class GetUserActivitiesMessage(
        var languageCode: LanguageCode,
        var countryCode: String
): APIBase(), APIDefinition, Serializable
{

    companion object {
        val api: String
            get() = "v3/explore/get_user_activities"
    }

    // Matches on language and country only, ignoring userActivities, so it tells whether two
    // messages ask for the same data.
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetUserActivitiesMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        return true

    }

    override fun api(): String
    {
        return GetUserActivitiesMessage.api
    }

    override fun mustAuth(): Boolean
    {
        return true
    }

    override fun forceHttps(): Boolean
    {
        return true
    }

    override fun needAuth(): Boolean
    {
        return true
    }

    override fun binaryResponse(): Boolean
    {
        return false
    }

    override fun methods(): Array<String>
    {
        return arrayOf("get")
    }

    // Stays null until updateWithJson runs, and is set back to null when the response lacks
    // user_activities or holds a JSON null there.
    var userActivities: MutableList<UserActivity>? = null
    override fun updateWithJson(obj: JSONObject) {
        if (obj.has("user_activities") && !obj.isNull("user_activities")) {
            val jsonArray = obj.getJSONArray("user_activities")
            userActivities = mutableListOf()
            for (i in 0..(jsonArray.length() - 1)) {
                // An element that is an empty JSON array is read as an empty object; any other
                // element that is not an object makes the cast below throw.
                val jObj = jsonArray.let { j -> if (j[i] is JSONArray && (j[i] as JSONArray).length() == 0) JSONObject() else j[i] }
                val objVal = UserActivity(jObj as JSONObject)
                userActivities!!.add(objVal)
            }
        } else {
            userActivities = null
        }
        // Set on both branches, so it marks when the last response was applied, even one without
        // activities.
        _response_at = Date()
    }


    // binaryResponse returns false, so any call here ends in an exception instead of reading
    // bytes.
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any>
    {
        val map = HashMap<String, Any>()
        map["language_code"] = languageCode.value
        map["country_code"] = countryCode
        return map
    }

    override fun getFiles(): Map<String, File>
    {
        val map = HashMap<String, File>()
        return map
    }

    override fun equals(other: Any?): Boolean
    {
        if (other == null) {
            return false
        }
        if (other !is GetUserActivitiesMessage) {
            return false
        }
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        // Unlike requestEquals, the parsed list counts here, so a message holding a response
        // differs from a new one with the same parameters.
        if (userActivities != other.userActivities) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds with the class hash and adds 0 for a null list, hashing the same three fields
        // equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + (userActivities?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Leaves out userActivities, so the text shows only the request.
        return "GetUserActivitiesMessage(" +
                "languageCode=$languageCode, " +
                "countryCode=$countryCode)"
    }

}
