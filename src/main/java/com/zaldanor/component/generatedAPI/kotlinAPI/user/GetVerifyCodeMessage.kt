/*
 * Describes a POST call to v1/user/get_verify_code that sends an email and a language code and
 * reads nothing from the reply. updateWithJson ignores the JSON content and only records
 * _response_at, so any JSON object counts as a successful reply. With no response fields, equals
 * and requestEquals compare the same two values.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.io.File

/**
 * 向邮箱发送验证码
 * 
 * field list:
 * 
 * String 邮箱 email get:getEmail() set:setEmail()
 * enum 语言代码 languageCode get:getLanguageCode() set:setLanguageCode()
 */
data class GetVerifyCodeMessage(
  
    /**
     * 邮箱
     * field id: email
     */
    var email: String,
  
    /**
     * 语言代码
     * field id: language_code
     */
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/user/get_verify_code"
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * Keys are the snake_case wire names; null optional fields are left out.
     */
    override fun getParams(): Map<String, Any> {
        // Both fields are non-null constructor parameters, so both keys are always sent.
        val paramMap = HashMap<String, Any>()
        paramMap["email"] = this.email
        // The language enum is sent as its value property, while equals and hashCode use the enum
        // instance.
        paramMap["language_code"] = this.languageCode.value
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
        if (other !is GetVerifyCodeMessage) return false
        if (this.email != other.email) return false
        if (this.languageCode != other.languageCode) return false
        return true
    }

    override fun updateWithJson(obj: org.json.JSONObject) {
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // A binary reply is rejected as a parameter error, in line with binaryResponse() returning
        // false.
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GetVerifyCodeMessage) return false
        if (this.email != other.email) return false
        if (this.languageCode != other.languageCode) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash, then folds in email and languageCode, multiplying by 31 at
        // each step with Int overflow wrapping.
        var result = javaClass.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + languageCode.hashCode()
        return result
    }

}
