/*
 * Describes a GET call to v1/user/get_config that sends a language code and a country code and
 * receives an optional ClientConfig. The request side (api, methods, getParams and the flags) is
 * read before sending. updateWithJson fills clientConfig from the reply and then records
 * _response_at. requestEquals compares only the two request values, while equals and hashCode also
 * include clientConfig. A message that has received its config therefore no longer equals a new
 * one carrying the same request.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.io.File

/**
 * 获取客户端配置
 * 
 * field list:
 * 
 * enum 语言代码 languageCode get:getLanguageCode() set:setLanguageCode()
 * String 国家代码 countryCode get:getCountryCode() set:setCountryCode()
 * ClientConfig  clientConfig get:getClientConfig() set:setClientConfig()
 */
data class GetConfigMessage(
  
    /**
     * 语言代码
     * field id: language_code
     */
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,
  
    /**
     * 国家代码
     * field id: country_code
     */
    var countryCode: String) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/user/get_config"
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
     * Keys are the snake_case wire names; null optional fields are left out.
     */
    override fun getParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        // The enum is sent as its value property, while equals and hashCode compare the enum
        // itself.
        paramMap["language_code"] = this.languageCode.value
        paramMap["country_code"] = this.countryCode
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
        return false
    }

    override fun mustAuth(): Boolean {
        return false
    }

    /**
     * Only request fields are compared, not the response fields.
     */
    override fun requestEquals(other: Any?): Boolean {
        // Use this to match identical requests; clientConfig is ignored here, unlike in equals.
        if (other !is GetConfigMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        return true
    }

    /**
     * 
     * field id: client_config
     */
    var clientConfig: com.zaldanor.component.generatedAPI.kotlinAPI.user.ClientConfig? = null

    override fun updateWithJson(obj: org.json.JSONObject) {
        // A reply without client_config, or with JSON null, resets any config kept from an earlier
        // reply to null.
        if (!obj.has("client_config") || obj.isNull("client_config")) {
            this.clientConfig = null
        } else {
            // An empty array is read as an empty object.
            val clientConfigJson = obj.get("client_config").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            // Only an object or an empty array reaches this line. Other types throw
            // ClassCastException on the cast above, which leaves clientConfig and _response_at as
            // they were.
            this.clientConfig = com.zaldanor.component.generatedAPI.kotlinAPI.user.ClientConfig(clientConfigJson)
        }
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // binaryResponse() is false, so a binary reply is rejected as a parameter error.
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GetConfigMessage) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.clientConfig != other.clientConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, and a null clientConfig adds 0.
        var result = javaClass.hashCode()
        result = result * 31 + languageCode.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + (clientConfig?.hashCode() ?: 0)
        return result
    }

}
