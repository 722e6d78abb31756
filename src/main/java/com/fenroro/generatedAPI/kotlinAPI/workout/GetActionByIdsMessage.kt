/*
 * Describes one call to the v3/workout/get_action_by_ids endpoint. It holds the request fields,
 * turns them into a parameter map in getParams, and reads the JSON reply into actions in
 * updateWithJson. Binary replies are refused with ParameterCheckFailException. requestEquals
 * compares only the request fields, while equals and hashCode also include the parsed actions.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetActionByIdsMessage(
    var languageCode: LanguageCode?,
    var countryCode: String?,
    var ids: List<Int>,

    var abTests: List<AbTest>?
) : APIBase(), APIDefinition, Serializable {
    /**
     * Stays null until a reply with a non-null "actions" array is parsed. A later reply without
     * that array sets it back to null.
     */
    var actions: MutableList<ActionV2>? = null

    
    override fun updateWithJson(obj: JSONObject) {
        
        if (obj.has("actions") && !obj.isNull("actions")) {
            val actions: JSONArray = obj.getJSONArray("actions")
            this.actions = ArrayList()
            
            // The range 0..length-1 is empty for an empty array (0..-1), so an empty "actions"
            // array gives an empty list, not null.
            for (oItem in (0..(actions.length() - 1))
                .map {
                    var tmp = actions.get(it)
                    // An empty array is read as an empty object
                    if (tmp is JSONArray && tmp.length() == 0) tmp = JSONObject()
                    tmp
                }) {
                // The cast throws ClassCastException for any element that is neither an object nor
                // an empty array, such as a number. The list has already been replaced by then, so
                // it may hold only the elements read so far.
                val msg = ActionV2(oItem as JSONObject)
                this.actions?.add(msg)
            }
        } else {
            this.actions = null
        }
        
        // This line is reached only if parsing did not throw, so a failed parse leaves the earlier
        // timestamp in place.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        
        throw ParameterCheckFailException("this message does not have binary response")
        
    }

    /**
     * Null optional fields are left out of the map rather than sent as null, while ids is always
     * sent. For example, a null languageCode, countryCode "US" and ids [1, 2] give
     * {country_code=US, ids=[1, 2]}.
     */
    override fun getParams(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        languageCode?.let {
            map["language_code"] = it.value
        }
        countryCode?.let {
            map["country_code"] = it
        }
        map["ids"] = ids
        abTests?.let {
            map["ab_tests"] = AbTest.getAbTestJsonArrayMap(it)
        }
        return map
    }

    override fun getFiles(): MutableMap<String, File> {
        return HashMap()
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun needAuth(): Boolean {
        return true
    }

    /**
     * Leaves out actions, so a request matches an identical one whether or not either has received
     * its reply.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetActionByIdsMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (ids != other.ids) return false
        if (abTests != other.abTests) return false
        return true
    }

    override fun api(): String {
        return api
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetActionByIdsMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (ids != other.ids) return false
        if (abTests != other.abTests) return false
        if (actions != other.actions) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in each field with a factor of 31, counting a null
        // as 0. It covers the same fields as equals.
        var result = javaClass.hashCode()
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + ids.hashCode()
        result = 31 * result + (abTests?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    companion object {
        val api: String
            get() = "v3/workout/get_action_by_ids"
    }
}
