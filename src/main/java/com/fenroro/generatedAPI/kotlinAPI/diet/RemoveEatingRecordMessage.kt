/*
 * Describes one authenticated HTTPS POST request to the v3/diet/remove_eating_record endpoint,
 * carrying a language code, a country code and a record id. getParams turns the three fields into
 * the request map, sending the language code as its value. The response body is not read: a JSON
 * reply only stamps _response_at, and a binary reply throws. requestEquals and equals compare the
 * same three fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.jetbrains.annotations.NotNull
import org.json.JSONObject

data class RemoveEatingRecordMessage(
        @NotNull var languageCode: LanguageCode,
        @NotNull var countryCode: String,
        @NotNull var recordId: Long)
    : APIBase(), APIDefinition, Serializable {


    override fun updateWithJson(@NotNull obj: JSONObject) {
        // Only the arrival time is kept, and nothing in obj is parsed.
        _response_at = Date()
    }

    override fun updateWithBinary(@NotNull response: ByteArray) {
        // Matches binaryResponse() returning false, so only the JSON path is expected.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    @NotNull
    override fun getParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.put("language_code", languageCode.value)
        map.put("country_code", countryCode)
        map.put("record_id", recordId)
        return map
    }

    @NotNull
    override fun getFiles(): Map<String, File> {
        // This request uploads no files, so the map stays empty.
        val map = HashMap<String, File>()
        return map
    }

    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is RemoveEatingRecordMessage) return false
        return languageCode == other.languageCode && countryCode == other.countryCode && recordId == other.recordId
    }

    @NotNull
    override fun api(): String = RemoveEatingRecordMessage.getApi()

    @NotNull
    override fun methods(): Array<String> = arrayOf("post")

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RemoveEatingRecordMessage) return false
        return languageCode == other.languageCode && countryCode == other.countryCode && recordId == other.recordId
    }

    override fun hashCode(): Int {
        // Folds each field in with 31 after the class hash, over the same fields equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + recordId.hashCode()
        return result
    }

    override fun binaryResponse(): Boolean = false

    override fun forceHttps(): Boolean = true

    override fun mustAuth(): Boolean = true

    override fun needAuth(): Boolean = true

    companion object {
        @NotNull
        fun getApi(): String = "v3/diet/remove_eating_record"
    }
}
