/*
 * Describes a GET request to v3/badge/list_badges that sends a language code and a country code
 * and must be made over HTTPS with authentication. After the call, updateWithJson fills badges
 * from the reply and stamps _response_at. badges must be present in the reply, and reading it
 * before a successful parse throws. requestEquals compares only the two codes. equals and hashCode
 * also cover the parsed badges.
 */
package com.fenroro.generatedAPI.kotlinAPI.badge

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
 * List all available badges in the app
 */
data class ListBadgesMessage(var languageCode: LanguageCode, var countryCode: String): APIBase(), APIDefinition, Serializable {
    /**
     * lateinit: reading badges before updateWithJson succeeds throws
     * UninitializedPropertyAccessException. equals and hashCode check whether it is set first.
     */
    lateinit var badges: List<Badge>

    @Throws(Exception::class)
    override fun updateWithJson(obj: JSONObject) {
        // A missing or null badges key fails the whole parse, unlike the list_user_badges reply,
        // where it becomes null.
        if(!obj.has("badges") || obj.isNull("badges")) throw ParameterCheckFailException("badges is missing in api " + "ListBadges")
        run {
            val array_0 = obj.getJSONArray("badges")
            // badges is replaced before the loop. If an element fails Badge parsing, the exception
            // propagates, badges keeps only the elements already added, and _response_at is not
            // updated.
            badges = ArrayList()
            for (i in 0 until array_0.length()) {
                var o = array_0.get(i)
                // An empty JSON array element becomes an empty object, which Badge then rejects
                // for lacking badge_id. Any other non-object element fails the cast with
                // ClassCastException. Example: [[]] ends in ParameterCheckFailException.
                if (o is JSONArray) { if (o.length() == 0) o = JSONObject() }
                (badges as ArrayList<Badge>).add(Badge(o as JSONObject))
            }
        }
        // The timestamp is set only after every element has parsed.
        _response_at = Date()
    }

    @Throws(java.lang.Exception::class)
    override fun updateWithBinary(response: ByteArray) {
        // Always throws; binaryResponse returns false for this message.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val urlParams = HashMap<String, Any>()
        // The enum is sent as its value property, not as its name.
        urlParams["language_code"] = languageCode.value
        urlParams["country_code"] = countryCode
        return urlParams
    }

    override fun getFiles(): Map<String, File> {
        val urlFiles = mutableMapOf<String, File>()
        return urlFiles
    }

    /**
     * badges is ignored here, so a request that already holds a reply still matches a fresh one
     * with the same codes.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is ListBadgesMessage) {
            return false
        }
        if(languageCode != other.languageCode) {
            return false
        }
        if(countryCode != other.countryCode) {
            return false
        }
        return true
    }

    override fun api(): String {
        return api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ListBadgesMessage) {
            return false
        }
        if(languageCode != other.languageCode) {
            return false
        }
        if(countryCode != other.countryCode) {
            return false
        }
        // Two instances match only if both are unparsed, or both are parsed with equal lists.
        if(this::badges.isInitialized != other::badges.isInitialized ||
            (this::badges.isInitialized && badges != other.badges)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        // An unset list contributes 0.
        result = 31 * result + (if (this::badges.isInitialized) badges.hashCode() else 0)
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

    companion object {
        /**
         * api() returns this path.
         */
        val api get() = "v3/badge/list_badges"
    }
}
