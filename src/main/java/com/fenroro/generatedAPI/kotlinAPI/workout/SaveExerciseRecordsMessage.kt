/*
 * Describes a POST request that saves one exercise record to the
 * "v3/workout/save_exercise_records" endpoint, sent over HTTPS and always requiring
 * authentication. getParams turns the constructor fields into a flat parameter map, sending enums
 * as their values and the record time as whole seconds. A JSON reply only stamps _response_at, and
 * a binary reply is refused with an exception. requestEquals and equals compare the same seven
 * fields, and hashCode mixes those fields into the class hash, so equal messages hash alike.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class SaveExerciseRecordsMessage(
        var languageCode: LanguageCode,
        var countryCode: String,
        var groupType: GroupType,
        var actionGroupId: Long,
        var recordTime: Date,
        var calories: Double,
        var seconds: Int?) : APIBase(), APIDefinition, Serializable {
    
    override fun api() = Companion.api
    
    override fun methods() = arrayOf("post")

    override fun getParams(): Map<String, Any> {
        // The map is typed Map<String, Any>, so it cannot hold null values; optional fields must
        // be left out rather than set to null.
        val params = HashMap<String, Any>()
        
        params["language_code"] = this.languageCode.value
        params["country_code"] = this.countryCode
        params["group_type"] = this.groupType.value
        params["action_group_id"] = this.actionGroupId
        // record time is sent in seconds
        params["record_time"] = this.recordTime.time / 1000
        params["calories"] = this.calories
        // When seconds is null the "seconds" key is absent from the request, not sent empty.
        if (this.seconds != null)
            params["seconds"] = this.seconds!!

        return params
    }

    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    override fun forceHttps() = true

    override fun binaryResponse() = false

    override fun updateWithJson(obj: JSONObject) {
        // The response body is not read; only the time the reply arrived is kept.
        _response_at = Date()
    }
    
    override fun updateWithBinary(response: ByteArray) {
        // binaryResponse() returns false, so reaching this method means a mismatch, which is
        // reported as a parameter error.
        throw ParameterCheckFailException("this message does not have binary response")
    }
    
    /**
     * Two messages built with the same field values count as the same request, whatever their
     * response state.
     */
    override fun requestEquals(o: Any?): Boolean {
        if (o == null) return false
        if (o !is SaveExerciseRecordsMessage) return false
        if (languageCode != o.languageCode) return false
        if (countryCode != o.countryCode) return false
        if (groupType != o.groupType) return false
        if (actionGroupId != o.actionGroupId) return false
        if (recordTime != o.recordTime) return false
        if (calories != o.calories) return false
        return seconds == o.seconds
    }
    
    override fun equals(o:Any?):Boolean {
        if (o == null) return false
        if (o !is SaveExerciseRecordsMessage) return false
        if (languageCode != o.languageCode) return false
        if (countryCode != o.countryCode) return false
        if (groupType != o.groupType) return false
        if (actionGroupId != o.actionGroupId) return false
        if (recordTime != o.recordTime) return false
        if (calories != o.calories) return false
        return seconds == o.seconds
    }

    override fun hashCode(): Int {
        // seconds is the only nullable field, and a null value adds 0.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + groupType.hashCode()
        result = 31 * result + actionGroupId.hashCode()
        result = 31 * result + recordTime.hashCode()
        result = 31 * result + calories.hashCode()
        result = 31 * result + (seconds?.hashCode() ?: 0)
        return result
    }

    override fun needAuth() = true

    override fun mustAuth() = true

    companion object {
        /**
         * This value is returned by api() and names the endpoint path.
         */
        val api = "v3/workout/save_exercise_records"

    }

}
