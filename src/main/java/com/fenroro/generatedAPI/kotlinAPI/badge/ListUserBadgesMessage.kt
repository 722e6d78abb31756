/*
 * Describes a GET request to v3/badge/list_user_badges with the same language and country
 * parameters as list_badges, sent over HTTPS with authentication. updateWithJson turns the badges
 * array into Badge objects and stamps _response_at. Here badges is optional: a missing or null key
 * sets the list to null, while an empty array gives an empty list, so the two cases stay
 * distinguishable. requestEquals covers only the codes. equals and hashCode also include the
 * parsed list.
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
 * List all badges obtained by the user
 */
data class ListUserBadgesMessage(var languageCode: LanguageCode, var countryCode: String): APIBase(), APIDefinition, Serializable {
    /**
     * null before any parse, and after a reply that has no badges.
     */
    var badges: List<Badge>? = null

    @Throws(Exception::class)
    override fun updateWithJson(obj: JSONObject) {
        if(!obj.has("badges") || obj.isNull("badges")) {
            // A later reply without badges clears any list set by an earlier one.
            badges = null
        }
        else {
            val array_0 = obj.getJSONArray("badges")
            // Assigned before the loop, so a failing element leaves a partial list and skips the
            // timestamp update.
            badges = ArrayList()
            for (i in 0 until array_0.length()) {
                var o = array_0.get(i)
                // An empty nested array is read as an empty object and then rejected by Badge for
                // lacking badge_id. Other non-object elements fail the cast.
                if (o is JSONArray) { if (o.length() == 0) o = JSONObject() }
                (badges as ArrayList<Badge>).add(Badge(o as JSONObject))
            }
        }
        _response_at = Date()
    }

    @Throws(java.lang.Exception::class)
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val urlParams = HashMap<String, Any>()
        urlParams["language_code"] = languageCode.value
        urlParams["country_code"] = countryCode
        return urlParams
    }

    override fun getFiles(): Map<String, File> {
        val urlFiles = mutableMapOf<String, File>()
        return urlFiles
    }

    /**
     * Reply data is not part of request identity.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is ListUserBadgesMessage) {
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
        if (other == null || other !is ListUserBadgesMessage) {
            return false
        }
        if(languageCode != other.languageCode) {
            return false
        }
        if(countryCode != other.countryCode) {
            return false
        }
        // Two null lists count as equal.
        if(badges != other.badges) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        // A null list contributes 0.
        result = 31 * result + (badges?.hashCode() ?: 0)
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
        val api get() = "v3/badge/list_user_badges"
    }
}
