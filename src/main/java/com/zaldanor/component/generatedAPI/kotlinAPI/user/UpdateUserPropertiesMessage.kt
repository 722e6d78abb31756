package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.io.File

/**
 * 设置一个用户属性
 * 
 * field list:
 * 
 * String 属性名 key get:getKey() set:setKey()
 * String 属性值 value get:getValue() set:setValue()
 * User  user get:getUser() set:setUser()
 */
data class UpdateUserPropertiesMessage(
  
    /**
     * 属性名
     * field id: key
     */
    var key: String,
  
    /**
     * 属性值
     * field id: value
     */
    var value: String) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/user/update_user_properties"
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
        val paramMap = HashMap<String, Any>()
        paramMap["key"] = this.key
        paramMap["value"] = this.value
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
     * Only request fields are compared, not the response fields.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other !is UpdateUserPropertiesMessage) return false
        if (this.key != other.key) return false
        if (this.value != other.value) return false
        return true
    }

    /**
     * 
     * field id: user
     */
    var user: com.zaldanor.component.generatedAPI.kotlinAPI.user.User? = null

    override fun updateWithJson(obj: org.json.JSONObject) {
        if (!obj.has("user") || obj.isNull("user")) {
            this.user = null
        } else {
            // An empty array is read as an empty object.
            val userJson = obj.get("user").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            this.user = com.zaldanor.component.generatedAPI.kotlinAPI.user.User(userJson)
        }
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is UpdateUserPropertiesMessage) return false
        if (this.key != other.key) return false
        if (this.value != other.value) return false
        if (this.user != other.user) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + key.hashCode()
        result = result * 31 + value.hashCode()
        result = result * 31 + (user?.hashCode() ?: 0)
        return result
    }

}
