/*
 * Describes one authenticated GET request for the homepage dashboard and holds its parsed reply.
 * getParams turns the four constructor fields into the query map, and updateWithJson parses the
 * JSON reply into newHomepageDashboard and then stamps _response_at. Reading newHomepageDashboard
 * before a successful parse throws UninitializedPropertyAccessException. equals and hashCode
 * include the response once it is set, while requestEquals ignores it.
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

data class GetDashboardV2Message(
    var languageCode: LanguageCode,
    var countryCode: String,
    var queryTime: Date,
    var timeZone: String
) : APIBase(), APIDefinition, Serializable {

    // RESPONSE
    lateinit var newHomepageDashboard : HomepageDashboardV2

    override fun updateWithJson(obj: JSONObject) {
        // An absent key and a JSON null both reject the reply before anything is assigned, so the
        // previous response and _response_at stay as they were.
        if (!obj.has("new_homepage_dashboard") || obj.isNull("new_homepage_dashboard")) {
            throw ParameterCheckFailException("new_homepage_dashboard is missing in api GetDashboardV2")
        }
        var newHomepageDashboardJson = obj["new_homepage_dashboard"]
        // An empty array stands for an empty object
        if (newHomepageDashboardJson is JSONArray && newHomepageDashboardJson.length() == 0) {
            newHomepageDashboardJson = JSONObject()
        }

        // Only an object or an empty array reaches this cast intact; a non-empty array, string or
        // number fails it with ClassCastException, so _response_at is written only after a
        // successful build.
        newHomepageDashboard = HomepageDashboardV2((newHomepageDashboardJson as JSONObject))

        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Builds a new map on each call; query_time uses integer division, so 1999 ms becomes 1 s.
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
        return GetDashboardV2Message.api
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
     * Pairs with updateWithBinary, which always throws, so in this class a reply can be parsed
     * only by updateWithJson.
     */
    override fun binaryResponse(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetDashboardV2Message) return false
        other as GetDashboardV2Message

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
        // The response counts only when both sides agree on whether it is set: set on one side
        // only gives false, and unset on both skips the comparison rather than reading an
        // uninitialized property.
        if (!(this::newHomepageDashboard.isInitialized == other::newHomepageDashboard.isInitialized) ||
            (this::newHomepageDashboard.isInitialized && !(this.newHomepageDashboard == other.newHomepageDashboard))) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return """GetDashboardV2Message(languageCode=${languageCode}, countryCode=${countryCode}, queryTime=${queryTime}, timeZone=${timeZone})"""
    }

    /**
     * Seeded with the class hash, so a V3 message with equal fields hashes differently.
     */
    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + queryTime.hashCode()
        result = 31 * result + timeZone.hashCode()

        // An unset response adds 0, in step with equals treating two unset responses as equal.
        result = 31 * result + (if (this::newHomepageDashboard.isInitialized) newHomepageDashboard.hashCode() else 0)
        return result
    }

    /**
     * Compares the four request fields alone, so a message holding a parsed reply matches a fresh
     * one with the same query.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is GetDashboardV2Message) return false
        other as GetDashboardV2Message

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
                // Only this path, the class name and the error text separate this message from
                // GetDashboardV3Message; both parse into HomepageDashboardV2.
                return "v3/homepage/get_dashboard_v2"
            }
    }
}
