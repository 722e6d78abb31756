/*
 * Describes a GET request to the v3/drink/get_drink_record endpoint and also holds its parsed
 * reply. getParams turns the four constructor properties into request parameters, and
 * updateWithJson later fills drinkInfo from the response and stamps _response_at. requestEquals
 * compares only the request inputs, while equals and hashCode also include drinkInfo.
 */
package com.fenroro.generatedAPI.kotlinAPI.drink

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File

/**
 * 根据日期获取当天饮水记录
 * 
 * field list:
 * 
 * enum 语言代码 languageCode get:getLanguageCode() set:setLanguageCode()
 * String 国家代码 countryCode get:getCountryCode() set:setCountryCode()
 * date 请求时间 time get:getTime() set:setTime()
 * String 时区 timeZone get:getTimeZone() set:setTimeZone()
 * DrinkInfo drinkInfo 
 */
data class GetDrinkRecordMessage(
  
    /**
     * 语言代码
     * field id: language_code
     */
    var languageCode: LanguageCode,
  
    /**
     * 国家代码
     * field id: country_code
     */
    var countryCode: String,
  
    /**
     * 请求时间
     * field id: time
     */
    var time: java.util.Date,
  
    /**
     * 时区
     * field id: time_zone
     */
    var timeZone: String) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    /**
     * Kept on the companion so the path can be read without an instance; api() returns the same
     * string.
     */
    companion object {
        val api: String
            get() = "v3/drink/get_drink_record"
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * time is sent as whole epoch seconds, so a Date at 1500999 ms sends 1500, and languageCode is
     * sent as its value code. All four keys are always present because every property is non-null.
     */
    override fun getParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        paramMap["language_code"] = this.languageCode.value
        paramMap["country_code"] = this.countryCode
        paramMap["time"] = this.time.time / 1000
        paramMap["time_zone"] = this.timeZone
        return paramMap
    }

    override fun getFiles(): Map<String, File> {
        val fileMap = HashMap<String, File>()
        return fileMap
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    /**
     * Ignores drinkInfo, so a message matches another with the same inputs whether or not either
     * has received a response.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other !is GetDrinkRecordMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.time != other.time) return false
        if (this.timeZone != other.timeZone) return false
        return true
    }

    /**
     * 
     * field id: drink_info
     */
    var drinkInfo: com.fenroro.generatedAPI.kotlinAPI.drink.DrinkInfo? = null

    override fun updateWithJson(obj: org.json.JSONObject) {
        // A missing or null drink_info sets drinkInfo to null, replacing any earlier result.
        if (!obj.has("drink_info") || obj.isNull("drink_info")) {
            this.drinkInfo = null
        } else {
            // An empty JSON array is read as an empty object, which the DrinkInfo constructor
            // rejects for missing drink_records. If that constructor throws, drinkInfo and
            // _response_at keep their previous values.
            val value = obj["drink_info"].let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            this.drinkInfo = DrinkInfo(value)
        }
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // Always throws, matching binaryResponse returning false.
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GetDrinkRecordMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.time != other.time) return false
        if (this.timeZone != other.timeZone) return false
        if (this.drinkInfo != other.drinkInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + languageCode.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + time.hashCode()
        result = result * 31 + timeZone.hashCode()
        // A null drinkInfo adds 0, so the hash is defined before a response arrives.
        result = result * 31 + (drinkInfo?.hashCode() ?: 0)
        return result
    }

}
