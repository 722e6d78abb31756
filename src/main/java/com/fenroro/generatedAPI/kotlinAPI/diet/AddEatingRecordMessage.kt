/*
 * Builds a POST request that adds one eating record. getParams sends three values: the language
 * code's value, the country code and the record's jsonMap. No files are uploaded. The request is
 * HTTPS-only and needs auth, and it expects a JSON reply rather than a binary one. When the JSON
 * reply arrives, only its receipt time is stored in _response_at and the body is ignored. equals,
 * requestEquals and hashCode all use the same three fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class AddEatingRecordMessage(
    var languageCode: LanguageCode,
    var countryCode: String,
    var singleEatingRecord: SingleEatingRecord) : APIBase(), APIDefinition, Serializable {

    /**
     * The obj body is never read. Only the time the reply was received is kept.
     */
    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // binaryResponse returns false, so a binary reply counts as a parameter error instead of
        // being parsed.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val result = HashMap<String, Any>()
        // The enum goes into the request as its value property, not as its Kotlin name.
        result["language_code"] = languageCode.value
        result["country_code"] = countryCode
        result["single_eating_record"] = singleEatingRecord.jsonMap

        return result
    }

    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    override fun api(): String {
        return AddEatingRecordMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }
    override fun hashCode(): Int {
        // Start from the class hash, then fold in each field with 31. This keeps hashCode in step
        // with equals, which compares exactly these three fields.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + singleEatingRecord.hashCode()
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

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AddEatingRecordMessage) {
            return false
        }
        if (languageCode != other.languageCode) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        if (singleEatingRecord != other.singleEatingRecord) {
            return false
        }
        return true
    }
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AddEatingRecordMessage) {
            return false
        }
        if (languageCode != other.languageCode) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        if (singleEatingRecord != other.singleEatingRecord) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Because this is a getter, the path string is returned on each access. The instance
         * method api() delegates here.
         */
        val api: String
            get() = "v3/diet/add_eating_record"

    }
}
