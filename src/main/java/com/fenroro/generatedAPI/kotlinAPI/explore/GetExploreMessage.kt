/*
 * Describes the GET request for v3/explore/get_explore, which is sent with only a language and a
 * country. Its response carries one nested explore object that is handed to the Explore JSON
 * constructor. The request layer reads the endpoint, method, parameters and flags, then calls
 * updateWithJson, and only after that may explore be read. requestEquals compares the two inputs
 * only, while equals and hashCode add the parsed explore once it is present.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class GetExploreMessage(
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,
    var countryCode: String
) : APIBase(), APIDefinition, java.io.Serializable {

    /**
     * Stays unset until updateWithJson succeeds, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var explore: com.fenroro.generatedAPI.kotlinAPI.explore.Explore

    override fun updateWithJson(obj: JSONObject) {
        // -- update explore --
        this.explore =
            if (obj.has("explore") && !obj.isNull("explore")) {
                // An empty JSON array in place of the object is read as an empty object, so
                // {"explore": []} still builds an Explore. Any other non-object value fails the
                // cast with ClassCastException, and a missing or null key throws
                // ParameterCheckFailException; both happen before _response_at is set.
                val jsonObject =
                    if (obj["explore"] is JSONArray && (obj["explore"] as JSONArray).length() == 0) JSONObject() else obj["explore"] as JSONObject
                com.fenroro.generatedAPI.kotlinAPI.explore.Explore(
                    jsonObject
                )
            } else throw ParameterCheckFailException("explore is missing in api GetExplore")
        // -- set response time --
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        // Both parameters are required, so the map always holds exactly two entries.
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        return params
    }

    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    /**
     * Ignores explore, so a parsed and an unparsed message for the same language and country match
     * here.
     */
    override fun requestEquals(msg: Any?): Boolean {
        if (msg == null) {
            return false
        }
        if (msg !is GetExploreMessage) {
            return false
        }
        if (this.languageCode != msg.languageCode) {
            return false
        }
        if (this.countryCode != msg.countryCode) {
            return false
        }
        return true
    }

    override fun api(): String {
        return GetExploreMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    /**
     * Unlike requestEquals, this also compares explore. Two unset values count as equal and set
     * against unset as different; comparing two set values relies on Explore's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GetExploreMessage) {
            if (this.languageCode != other.languageCode) {
                return false
            }
            if (this.countryCode != other.countryCode) {
                return false
            }
            if (this::explore.isInitialized != other::explore.isInitialized ||
                (this::explore.isInitialized && this.explore != other.explore)) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        // An unset explore adds 0, which keeps two unparsed messages with equal inputs at the same
        // hash, as equals requires.
        result = 31 * result + (if (this::explore.isInitialized) explore.hashCode() else 0)
        return result
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    /**
     * Prints the request inputs only; explore is left out.
     */
    override fun toString(): String {
        return "GetExploreMessage(languageCode=$languageCode, countryCode=$countryCode)"
    }

    companion object {
        val api: String
            get() = "v3/explore/get_explore"
    }
}
