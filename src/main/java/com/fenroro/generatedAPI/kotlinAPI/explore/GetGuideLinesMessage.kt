/*
 * Describes the GET request for v3/explore/get_guide_lines, which is sent with a language and a
 * country. Its response holds one guide_lines object that becomes a GuideLines instance. The
 * request layer reads the endpoint, method, parameters and flags, then calls updateWithJson, after
 * which guideLines may be read. requestEquals compares only the two inputs, while equals and
 * hashCode also include guideLines once it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class GetGuideLinesMessage(
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,
    var countryCode: String
) : APIBase(), APIDefinition, java.io.Serializable {

    /**
     * Stays unset until updateWithJson succeeds, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideLines: com.fenroro.generatedAPI.kotlinAPI.explore.GuideLines

    override fun updateWithJson(obj: JSONObject) {
        // -- update guide_lines --
        this.guideLines =
            if (obj.has("guide_lines") && !obj.isNull("guide_lines")) {
                // For {"guide_lines": []} the empty array becomes an empty object and GuideLines
                // is built from that. A non-empty array or a scalar fails the JSONObject cast with
                // ClassCastException, and a missing or null key throws
                // ParameterCheckFailException, so _response_at is only stamped after a successful
                // parse.
                val jsonObject =
                    if (obj["guide_lines"] is JSONArray && (obj["guide_lines"] as JSONArray).length() == 0) JSONObject() else obj["guide_lines"] as JSONObject
                com.fenroro.generatedAPI.kotlinAPI.explore.GuideLines(
                    jsonObject
                )
            } else throw ParameterCheckFailException("guide_lines is missing in api GetGuideLines")
        // -- set response time --
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Both parameters are always sent, so the map always holds exactly two entries.
     */
    override fun getParams(): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        return params
    }

    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    /**
     * Compares only what goes into the request, so the parse state of guideLines has no effect
     * here.
     */
    override fun requestEquals(msg: Any?): Boolean {
        if (msg == null) {
            return false
        }
        if (msg !is GetGuideLinesMessage) {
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
        return GetGuideLinesMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    /**
     * Adds guideLines to the request fields. Two unset values count as equal and set against unset
     * as different; comparing two set values uses GuideLines' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GetGuideLinesMessage) {
            if (this.languageCode != other.languageCode) {
                return false
            }
            if (this.countryCode != other.countryCode) {
                return false
            }
            if (this::guideLines.isInitialized != other::guideLines.isInitialized ||
                (this::guideLines.isInitialized && this.guideLines != other.guideLines)) {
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
        // An unset guideLines adds 0, which keeps two unparsed messages with the same inputs at
        // the same hash.
        result = 31 * result + (if (this::guideLines.isInitialized) guideLines.hashCode() else 0)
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
     * Only the request inputs appear; guideLines is left out.
     */
    override fun toString(): String {
        return "GetGuideLinesMessage(languageCode=$languageCode, countryCode=$countryCode)"
    }

    companion object {
        val api: String
            get() = "v3/explore/get_guide_lines"
    }
}
