/*
 * Describes a POST that uploads one day's steps, active time and distance, with an optional record
 * time. getParams builds the parameter map from the constructor fields and leaves record_time out
 * when it is null. The reply body is ignored: updateWithJson only stamps _response_at. There is no
 * response field, so equals and requestEquals check the same six fields. A binary reply is
 * refused, and the message asks for HTTPS and authentication.
 */
package com.fenroro.generatedAPI.kotlinAPI.walk

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * upload one walk record data for given date
 * @property languageCode the mobile phone language, like en, zh-cn, zh-hant ...
 * @property countryCode country code, like us, ca, gb, cn ...
 * @property steps today steps
 * @property activeTime today active time
 * @property recordTime the date of the record data
 * @property distance the distance walked
 */
@com.zaldanor.base.annotation.Keep
data class SaveWalkRecordMessage(
    var languageCode:LanguageCode,
    var countryCode:String,
    var steps:Int,
    var activeTime:Int,
    var recordTime:Date?,
    var distance:Int
) : APIBase(), APIDefinition, Serializable {

    @Throws(JSONException::class)
    override fun updateWithJson(obj: JSONObject) {
        // No key of obj is read, so any JSON reply is accepted as success once it is parsed.
        _response_at = Date()
    }

    @Throws(ParameterCheckFailException::class)
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params : MutableMap<String, Any> = HashMap()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        params["steps"] = steps
        params["active_time"] = activeTime
        // A null recordTime means the key is absent from the map, not sent with a null value.
        if (recordTime!=null) {
            // The !! is needed because recordTime is a mutable var property, which Kotlin cannot
            // smart-cast after the null check. Milliseconds are truncated to whole seconds, e.g.
            // 1700000000500 becomes 1700000000.
            params["record_time"] = recordTime!!.getTime() / 1000
        }
        params["distance"] = distance

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files : MutableMap<String, File> = HashMap()

        return files
    }

    override fun requestEquals(obj: Any?): Boolean {
        if (obj == null) return false
        if (obj !is SaveWalkRecordMessage) return false
        // languageCode is compared by reference (!==), not with equals.
        if (languageCode !== obj.languageCode) return false
        if (countryCode!=obj.countryCode) return false
        if (steps!=obj.steps) return false
        if (activeTime!=obj.activeTime) return false
        // Date's equals compares the exact millisecond instant, so two times in the same second
        // still differ. Two null values count as equal.
        if (recordTime!=obj.recordTime) return false
        if (distance!=obj.distance) return false

        return true
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        // The only HTTP method offered for this path.
        return arrayOf("post")
    }

    @Suppress("ReplaceCallWithBinaryOperator")
    override fun equals(other: Any?): Boolean {
        // Checks the same six fields as requestEquals, because this message keeps no response
        // state.
        if (other==null || other !is SaveWalkRecordMessage) return false
        if (languageCode !== other.languageCode) return false
        if (countryCode!=other.countryCode) return false
        if (steps!=other.steps) return false
        if (activeTime!=other.activeTime) return false
        if (recordTime!=other.recordTime) return false
        if (distance!=other.distance) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in each field with the usual 31 multiplier,
        // covering the same fields that equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + steps.hashCode()
        result = 31 * result + activeTime.hashCode()
        // A null recordTime adds 0, which matches equals treating two nulls as the same.
        result = 31 * result + (recordTime?.hashCode()?:0)
        result = 31 * result + distance.hashCode()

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
         * This is the relative path returned by api(). It is sent with "post".
         */
        val api: String
            get() = "v3/walk/save_walk_record"
    }
}
