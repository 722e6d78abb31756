/*
 * Describes a POST request to the v3/explore/update_user_activity path that changes one of the
 * user's activities, and requires authentication over HTTPS. getParams turns the five constructor
 * properties into request parameters, sending the language code's value and the date as whole Unix
 * seconds, while getFiles adds no uploads. A reply is handled only as JSON, where the body is
 * ignored and just the arrival time is stored; binary replies are refused. equals, requestEquals
 * and hashCode all go over the same five properties, so two messages with matching values count as
 * the same request.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

/**
 * Updates an activity of the user.<br>
 return: This api do not have return<br>
 language_code: language code<br>
 country_code: country code<br>
 activity_primary_id: Activity Primary ID<br>
 date: activity date<br>
 duration: activity duration<br>
 */
data class UpdateUserActivityMessage(var languageCode: LanguageCode
                                                , var countryCode: String
                                                , var activityPrimaryId: Long
                                                , var date: Date // UTC timestamp
                                                , var duration: Int
                                                ) : APIBase(), APIDefinition, Serializable {

    /**
     * The call returns no data, so the JSON is not read; only the local time at which the response
     * arrived is recorded.
     */
    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    /**
     * Always throws, matching binaryResponse(), which reports that this message has no binary
     * reply.
     */
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap<String, Any>()
        
        params.put("language_code", this.languageCode.value)
        params.put("country_code", this.countryCode)
        params.put("activity_primary_id", this.activityPrimaryId)
        // Date.time is milliseconds since the epoch; integer division drops the remainder, so
        // 1700000000999 ms is sent as 1700000000.
        params.put("date", this.date.time / 1000)
        params.put("duration", this.duration)
        return params

    }

    override fun getFiles(): Map<String, File> {
        val files: MutableMap<String, File> = HashMap<String, File>()
        
        return files

    }
    
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is UpdateUserActivityMessage) return false

        if (this.languageCode != other.languageCode) return false

        if (this.countryCode != other.countryCode) return false

        if (this.activityPrimaryId != other.activityPrimaryId) return false

        if (this.date != other.date) return false

        if (this.duration != other.duration) return false

        return true
    }

    override fun api(): String {
        return api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    /**
     * Date is compared by its milliseconds, so two messages whose dates differ by less than a
     * second are unequal even though getParams sends the same seconds value for both.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UpdateUserActivityMessage) return false

        if (this.languageCode != other.languageCode) return false

        if (this.countryCode != other.countryCode) return false

        if (this.activityPrimaryId != other.activityPrimaryId) return false

        if (this.date != other.date) return false

        if (this.duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + this.languageCode.hashCode()

        result = 31 * result + this.countryCode.hashCode()

        result = 31 * result + this.activityPrimaryId.hashCode()

        result = 31 * result + this.date.hashCode()

        result = 31 * result + this.duration.hashCode()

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
        val api = "v3/explore/update_user_activity"
    }
}
