/*
 * Describes one authenticated HTTPS POST to the AI activity endpoint. The four constructor values
 * become request parameters through getParams. After the call, the JSON body goes to
 * updateWithJson, which parses an optional result object into AiActivityResult and records when
 * the response was handled. requestEquals checks only the request fields, while equals also
 * compares the parsed result, so two messages with the same request can differ once one has a
 * response.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class AiActivityMessage constructor(
    var languageCode: LanguageCode,
    var countryCode: String,
    var activity: String,
    var date: Date
) : APIBase(), APIDefinition, Serializable {

    /**
     * Stays null until updateWithJson finds a non-null result, and a later response without one
     * resets it to null.
     */
    var result: AiActivityResult? = null

    override fun updateWithJson(obj: JSONObject) {
        if (obj.has("result") && !obj.isNull("result")) {
            var resultObj: Any = obj.get("result")
            // An empty array is treated as an empty object
            if (resultObj is JSONArray && resultObj.length() == 0) {
                resultObj = JSONObject()
            }
            // A non-empty array or any other non-object value makes this cast throw
            // ClassCastException. A required field missing inside makes AiActivityResult throw
            // ParameterCheckFailException, and in both cases _response_at is not stamped.
            val inner = resultObj as JSONObject
            result = AiActivityResult(inner)
        } else {
            result = null
        }
        // Set whether or not a result was present, so it marks that a response was processed
        // rather than that data arrived.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        params["activity"] = activity
        // Sent as whole seconds: integer division drops the milliseconds, so a date of 5999 ms
        // becomes 5.
        params["date"] = date.time.div(1000)
        return params
    }

    override fun getFiles(): Map<String, File> { return HashMap() }

    /**
     * Looks only at the request inputs and ignores result, so a message that already has a
     * response still matches a fresh one with the same parameters.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AiActivityMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.activity != other.activity) return false
        if (this.date != other.date) return false
        return true
    }

    override fun api(): String {
        return api
    }

    companion object {
        /**
         * Relative path returned by api(), the same for every instance.
         */
        val api: String get() = "v3/explore/ai_activity"
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AiActivityMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.activity != other.activity) return false
        if (this.date != other.date) return false
        if (this.result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = this.javaClass.hashCode()
        hash = 31 *hash + this.languageCode.hashCode()
        hash = 31 *hash + this.countryCode.hashCode()
        hash = 31 *hash + this.activity.hashCode()
        hash = 31 *hash + this.date.hashCode()
        hash = 31 *hash + hash.hashCode()
        return hash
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
}
