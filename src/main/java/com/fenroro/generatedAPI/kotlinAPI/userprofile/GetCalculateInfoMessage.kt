/*
 * Describes a GET call that sends a language code and a country code and reads back a
 * CalculateInfo. The caller sets the two request fields, and the transport reads getParams, api
 * and the flag methods. updateWithJson stores the parsed reply and stamps _response_at.
 * requestEquals compares only what is sent, while equals and hashCode also cover the reply.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * languageCode and countryCode form the request. calculateInfo stays unset until updateWithJson
 * succeeds; equals and hashCode check whether it is set before reading it.
 */
data class GetCalculateInfoMessage constructor(
    public var languageCode: LanguageCode,
    public var countryCode: String
) : APIBase(), APIDefinition, Serializable {

    public lateinit var calculateInfo: CalculateInfo

    /**
     * An empty JSON array in place of the object is turned into an empty object, which then makes
     * CalculateInfo throw for missing calories. A non-empty array or any other value fails the
     * cast. _response_at is set only when parsing succeeds, because every failure throws first.
     */
    public override fun updateWithJson(obj: JSONObject) {
        if (obj.has("calculate_info") && !obj.isNull("calculate_info")) {
            var calculateInfoObject: Any = obj.get("calculate_info")
            if (calculateInfoObject is JSONArray && calculateInfoObject.length() == 0) {
                calculateInfoObject = JSONObject()
            }
            this.calculateInfo = CalculateInfo(calculateInfoObject as JSONObject)
        } else {
            throw ParameterCheckFailException("calculate_info is missing in api GetCalculateInfo")
        }
        this._response_at = Date()
    }

    public override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Builds a new map on each call from the current field values. The reply field is never sent.
     */
    public override fun getParams() : Map<String, Any> {
        val result = HashMap<String, Any>()
        result["language_code"] = languageCode.value
        result["country_code"] = countryCode
        return result
    }

    public override fun getFiles() : Map<String, File> {
        val result = HashMap<String, File>()
        return result
    }

    /**
     * Ignores calculateInfo, so two messages with the same request match even if only one of them
     * has a reply.
     */
    public override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is GetCalculateInfoMessage) {
            return false
        }

        if (this.languageCode != other.languageCode) {
            return false
        }

        if (this.countryCode != other.countryCode) {
            return false
        }

        return true
    }

    override fun equals(other: Any?): Boolean {
        when (other) {
            is GetCalculateInfoMessage -> {
                if (this.languageCode != other.languageCode) return false
                if (this.countryCode != other.countryCode) return false
                if (this::calculateInfo.isInitialized != other::calculateInfo.isInitialized) return false
                if (this::calculateInfo.isInitialized && this.calculateInfo != other.calculateInfo) return false
                return true
            }
            else -> return false
        }
    }

    /**
     * Uses the same three fields as equals, so messages that are equal hash alike, including two
     * that have no reply yet.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + languageCode.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + (if (this::calculateInfo.isInitialized) calculateInfo.hashCode() else 0)
        return result
    }

    public override fun binaryResponse() : Boolean {
        return false
    }

    /**
     * Delegates to the companion getApi, so the path is the same whether or not an instance is at
     * hand.
     */
    public override fun api(): String {
        return getApi()
    }

    public override fun methods(): Array<String> {
        return arrayOf("get")
    }

    public override fun forceHttps() : Boolean {
        return true
    }

    public override fun mustAuth() : Boolean {
        return true
    }

    public override fun needAuth() : Boolean {
        return true
    }


    companion object {
        fun getApi() : String {
            return "v3/userprofile/get_calculate_info"
        }
    }
}
