/*
 * Describes a POST request to v3/badge/record_user_badges that sends the language code, country
 * code and a list of badges, each serialized through Badge.getBadgeJsonArrayMap. The reply body is
 * not read; updateWithJson only records when the response arrived. Since the badges being sent are
 * part of the request, requestEquals and equals compare the same three fields. The request must go
 * over HTTPS with authentication.
 */
package com.fenroro.generatedAPI.kotlinAPI.badge

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

/**
 * Record user badges
 */
data class RecordUserBadgesMessage(var languageCode: LanguageCode, var countryCode: String, var badges: List<Badge>): APIBase(), APIDefinition, Serializable {

    @Throws(Exception::class)
    override fun updateWithJson(obj: JSONObject) {
        // Any content in the reply is ignored; only the arrival time is kept.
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
        // Each badge becomes a map without record_time when that field is null. For example,
        // badgeId 5 with no time gives [{badge_id=5}], and an empty list gives an empty list.
        urlParams["badges"] = Badge.getBadgeJsonArrayMap(badges)
        return urlParams
    }

    override fun getFiles(): Map<String, File> {
        val urlFiles = mutableMapOf<String, File>()
        return urlFiles
    }

    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is RecordUserBadgesMessage) {
            return false
        }
        if(languageCode != other.languageCode) {
            return false
        }
        if(countryCode != other.countryCode) {
            return false
        }
        // Unlike the two list messages, the badges are part of the request, so two requests with
        // different badge lists do not match.
        if(badges != other.badges) {
            return false
        }
        return true
    }

    override fun api(): String {
        return api
    }

    override fun methods(): Array<String> {
        // This is the only message in this package sent with POST; the list messages use GET.
        return arrayOf("post")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RecordUserBadgesMessage) {
            return false
        }
        if(languageCode != other.languageCode) {
            return false
        }
        if(countryCode != other.countryCode) {
            return false
        }
        if(badges != other.badges) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        // badges is non-null, so its hash is used directly.
        result = 31 * result + badges.hashCode()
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
        // needAuth and mustAuth are both true, as for the list messages.
        return true
    }

    companion object {
        val api get() = "v3/badge/record_user_badges"
    }
}
