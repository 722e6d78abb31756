/*
 * Builds the query for one GET of the homepage dashboard under the v3 path and keeps the reply,
 * parsed into the same HomepageDashboardV2 model that the V2 message uses. Callers set
 * languageCode, countryCode, queryTime and timeZone, send the map from getParams, and then hand
 * the JSON reply to updateWithJson. updateWithJson fills the lateinit newHomepageDashboard before
 * recording _response_at, and until that succeeds newHomepageDashboard cannot be read.
 * requestEquals matches on the request alone, while equals and hashCode also weigh the response.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetDashboardV3Message(
    var languageCode: LanguageCode,
    var countryCode: String,
    var queryTime: Date,
    var timeZone: String
) : APIBase(), APIDefinition, Serializable {

    // RESPONSE
    lateinit var newHomepageDashboard : HomepageDashboardV2

    override fun updateWithJson(obj: JSONObject) {
        // A missing key or JSON null throws before any assignment, leaving any earlier response
        // untouched.
        if (!obj.has("new_homepage_dashboard") || obj.isNull("new_homepage_dashboard")) {
            throw ParameterCheckFailException("new_homepage_dashboard is missing in api GetDashboardV3")
        }
        var newHomepageDashboardJson = obj["new_homepage_dashboard"]
        // An empty array stands for an empty object
        if (newHomepageDashboardJson is JSONArray && newHomepageDashboardJson.length() == 0) {
            newHomepageDashboardJson = JSONObject()
        }

        // A non-empty array or a scalar here fails the cast with ClassCastException, which also
        // keeps _response_at from being updated.
        newHomepageDashboard = HomepageDashboardV2((newHomepageDashboardJson as JSONObject))

        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Each call returns a fresh map; query_time drops the milliseconds by integer division, so
     * 61500 ms gives 61.
     */
    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params.put("language_code", languageCode.value)
        params.put("country_code", countryCode)
        // Seconds since the epoch
        params.put("query_time", queryTime.time / 1000)
        params.put("time_zone", timeZone)
        return params
    }

    override fun getFiles(): Map<String, File>? {
        val files = HashMap<String, File>()
        return files
    }

    override fun api(): String {
        return GetDashboardV3Message.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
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
     * False here matches updateWithBinary, which throws for every input.
     */
    override fun binaryResponse(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetDashboardV3Message) return false
        other as GetDashboardV3Message

        if (!(this.languageCode == other.languageCode)) {
            return false
        }
        if (!(this.countryCode == other.countryCode)) {
            return false
        }
        if (!(this.queryTime == other.queryTime)) {
            return false
        }
        if (!(this.timeZone == other.timeZone)) {
            return false
        }
        // True only if the response is unset on both sides, or set on both and equal; this avoids
        // touching an uninitialized property.
        if (!(this::newHomepageDashboard.isInitialized == other::newHomepageDashboard.isInitialized) ||
            (this::newHomepageDashboard.isInitialized && !(this.newHomepageDashboard == other.newHomepageDashboard))) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // The string carries only the request fields.
        return """GetDashboardV3Message(languageCode=${languageCode}, countryCode=${countryCode}, queryTime=${queryTime}, timeZone=${timeZone})"""
    }

    /**
     * The class-hash seed keeps this apart from a V2 message with the same fields.
     */
    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + queryTime.hashCode()
        result = 31 * result + timeZone.hashCode()

        // An unset response contributes 0, keeping hashCode consistent with equals.
        result = 31 * result + (if (this::newHomepageDashboard.isInitialized) newHomepageDashboard.hashCode() else 0)
        return result
    }

    /**
     * Unlike equals, the response is not compared, so a replied message and a fresh one with the
     * same query count as the same request.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is GetDashboardV3Message) return false
        other as GetDashboardV3Message

        if (!(this.languageCode == other.languageCode)) {
            return false
        }
        if (!(this.countryCode == other.countryCode)) {
            return false
        }
        if (!(this.queryTime == other.queryTime)) {
            return false
        }
        if (!(this.timeZone == other.timeZone)) {
            return false
        }
        return true
    }

    companion object {

        val api: String
            get() {
                // The last path segment is the only part of the request that differs from
                // GetDashboardV2Message.
                return "v3/homepage/get_dashboard_v3"
            }
    }
}
