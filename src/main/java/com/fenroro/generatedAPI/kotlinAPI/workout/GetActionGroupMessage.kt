/*
 * Describes one call to the v3/workout/get_action_group endpoint, which looks up an action group
 * by action id. All three request fields are required and are always sent by getParams.
 * updateWithJson must find a non-null "action_group" in the reply, or it throws
 * ParameterCheckFailException. Because actionGroup is lateinit, equals and hashCode check whether
 * it is set before reading it.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetActionGroupMessage(
    var languageCode: LanguageCode,
    var countryCode: String,
    var actionId: Long
) : APIBase(), APIDefinition, Serializable {
    /**
     * Set only by updateWithJson. Until then, equals and hashCode treat it as absent.
     */
    lateinit var actionGroup: ActionGroup

    
    override fun updateWithJson(obj: JSONObject) {
        
        // A key that is present but holds JSON null is treated the same as a missing key, so both
        // lead to the throw below.
        if (obj.has("action_group") && !obj.isNull("action_group")) {
            var tmp = obj.get("action_group")
            // An empty array is read as an empty object
            if (tmp is JSONArray && tmp.length() == 0) tmp = JSONObject()
            // Throws ClassCastException if the value is a primitive or a non-empty array.
            actionGroup = ActionGroup(tmp as JSONObject)
        } else {
            // When this throws, actionGroup keeps its earlier state (unset or the previous value)
            // and _response_at is not updated.
            throw ParameterCheckFailException("action_group is missing in api GetActionGroup")
        }
        
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        
        throw ParameterCheckFailException("this message does not have binary response")
        
    }

    /**
     * Every field is non-null, so the map always has exactly three entries, with actionId kept as
     * a Long.
     */
    override fun getParams(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map["language_code"] = languageCode.value
        map["country_code"] = countryCode
        map["action_id"] = actionId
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

    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetActionGroupMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (actionId != other.actionId) return false
        return true
    }

    override fun api(): String {
        return api
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetActionGroupMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (actionId != other.actionId) return false
        // Reading a lateinit property before it is set throws
        // UninitializedPropertyAccessException, so the state is compared first. A parsed instance
        // never equals an unparsed one.
        if (this::actionGroup.isInitialized != other::actionGroup.isInitialized) return false
        if (this::actionGroup.isInitialized && actionGroup != other.actionGroup) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + actionId.hashCode()
        // An unset actionGroup adds 0, which keeps the hash consistent with equals.
        result = 31 * result + (if (this::actionGroup.isInitialized) actionGroup.hashCode() else 0)
        return result
    }

    companion object {
        val api: String
            get() = "v3/workout/get_action_group"
    }
}
