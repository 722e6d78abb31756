/*
 * Describes one authenticated HTTPS POST that removes the user activity identified by
 * activityPrimaryId, sending it with the language and country codes through getParams. Nothing in
 * the response body is read: updateWithJson only stamps the response time, and a binary response
 * is refused by throwing ParameterCheckFailException. With no result field, equals and
 * requestEquals compare the same three values, and hashCode combines those same values, so equal
 * messages hash alike.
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
import org.json.JSONObject

data class DeleteUserActivityMessage constructor(
    var languageCode: LanguageCode,
    var countryCode: String,
    var activityPrimaryId: Long
) : APIBase(), APIDefinition, Serializable {

    override fun updateWithJson(obj: JSONObject) {
        // The body is not inspected, so any JSON object the server returns is accepted and only
        // the time is recorded.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        // Kept as a Long, so ids beyond the Int range reach the request unchanged.
        params["activity_primary_id"] = activityPrimaryId
        return params
    }

    override fun getFiles(): Map<String, File> { return HashMap() }

    /**
     * Matches equals exactly, because this message carries no response data that could make two
     * equal requests differ.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is DeleteUserActivityMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.activityPrimaryId != other.activityPrimaryId) return false
        return true
    }

    override fun api(): String {
        return api
    }

    companion object {
        val api: String get() = "v3/explore/delete_user_activity"
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is DeleteUserActivityMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.activityPrimaryId != other.activityPrimaryId) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so the result depends on the
        // order of the fields as well as their values.
        var hash = this.javaClass.hashCode()
        hash = 31 *hash + this.languageCode.hashCode()
        hash = 31 *hash + this.countryCode.hashCode()
        hash = 31 *hash + this.activityPrimaryId.hashCode()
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
