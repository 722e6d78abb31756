/*
 * Describes one authenticated POST to "v3/guide/save_answer_v2" and holds its reply. The three
 * constructor fields are the request and are sent by getParams. The caller must then feed the
 * response JSON to updateWithJson, which fills guidanceResult and stamps _response_at.
 * requestEquals compares only the request fields, while equals and hashCode also cover the parsed
 * result.
 */
package com.fenroro.generatedAPI.kotlinAPI.guide

import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.HashMap

data class SaveAnswerV2Message(
    var languageCode: LanguageCode,
    var countryCode: String,
    var answerJson: String,
    ) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {
    companion object {
        fun getApi(): String = "v3/guide/save_answer_v2"
    }


    override fun api(): String = SaveAnswerV2Message.getApi()

    override fun needAuth(): Boolean = true

    override fun mustAuth(): Boolean = true

    override fun forceHttps(): Boolean = true

    override fun binaryResponse(): Boolean = false

    /**
     * Only set by a successful updateWithJson. Reading it earlier throws; equals and hashCode
     * check whether it is set first.
     */
    lateinit var guidanceResult: GuidanceResult

    /**
     * A missing or null "guidance_result" throws before _response_at is assigned, so a failed
     * parse leaves the previous timestamp and result untouched.
     */
    override fun updateWithJson(obj: JSONObject) {
        if(obj.has("guidance_result") && !obj.isNull("guidance_result")) {
            var fieldJson = obj.get("guidance_result")
            // An empty JSON array is treated as an empty object
            if (fieldJson is JSONArray && fieldJson.length() == 0) {
                fieldJson = JSONObject()
            }
            // Any value other than an object or an empty array, such as a string or a non-empty
            // array, fails this cast with ClassCastException.
            this.guidanceResult = GuidanceResult((fieldJson as JSONObject))
        } else {
            throw ParameterCheckFailException("guidance_result is missing in api SaveAnswerV2")
        }
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun methods(): Array<String> = arrayOf("post")

    /**
     * The enum is sent through its value property rather than its name, and all three entries are
     * always present.
     */
    override fun getParams(): Map<String, Any> = mapOf<String, Any>(
        "language_code" to languageCode.value,
        "country_code" to countryCode,
        "answer_json" to answerJson,
    )

    override fun getFiles(): Map<String, File> = HashMap<String, File>()

    /**
     * Ignores guidanceResult, so the same request compares equal before and after its response has
     * been parsed.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is SaveAnswerV2Message) {
            return false
        }
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.answerJson != other.answerJson) {
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SaveAnswerV2Message) {
            return false
        }
        if (languageCode != other.languageCode) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        if (answerJson != other.answerJson) {
            return false
        }
        // Two messages that have both not been parsed are equal here; if only one has been parsed,
        // they differ.
        if (this::guidanceResult.isInitialized != other::guidanceResult.isInitialized ||
            (this::guidanceResult.isInitialized && guidanceResult != other.guidanceResult)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + answerJson.hashCode()
        // An unparsed result adds 0, matching the equals rule that two unset results count as
        // equal.
        result = 31 * result + (if (this::guidanceResult.isInitialized) guidanceResult.hashCode() else 0)
        return result
    }
}
