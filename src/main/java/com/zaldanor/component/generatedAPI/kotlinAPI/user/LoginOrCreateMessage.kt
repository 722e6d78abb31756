/*
 * Describes the POST call to v1/user/login_or_create, which sends login info, device info and an
 * action enum and receives a user, an access token and additional user data. The three constructor
 * values form the request: getParams nests the LoginInfo and DeviceInfo maps and sends the action
 * as its integer value. After the call, updateWithJson overwrites the three response properties
 * from the reply and records _response_at, so the same object holds both request and result.
 * requestEquals compares only the request side, while equals and hashCode cover all six fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.io.File

/**
 * 登录，或新建用户后登录
 * 
 * field list:
 * 
 * LoginInfo 登录信息 loginInfo get:getLoginInfo() set:setLoginInfo()
 * DeviceInfo 设备信息 deviceInfo get:getDeviceInfo() set:setDeviceInfo()
 * enum 无此用户时的处理 action get:getAction() set:setAction()
 * User  user get:getUser() set:setUser()
 * String  accessToken get:getAccessToken() set:setAccessToken()
 * UserAdditionalData  userAdditionalData get:getUserAdditionalData() set:setUserAdditionalData()
 */
data class LoginOrCreateMessage(
  
    /**
     * 登录信息
     * field id: login_info
     */
    var loginInfo: com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo,
  
    /**
     * 设备信息
     * field id: device_info
     */
    var deviceInfo: com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceInfo,
  
    /**
     * 无此用户时的处理
     * field id: action
     */
    var action: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginAction) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        /**
         * Kept in the companion so the path can be read without an instance; api() returns it.
         */
        val api: String
            get() = "v1/user/login_or_create"
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    /**
     * Matches updateWithBinary below, which always throws; replies are parsed by updateWithJson.
     */
    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * Keys are the snake_case wire names; null optional fields are left out.
     */
    override fun getParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        // The nested maps omit null fields; loginInfo.getJsonMap throws if its lateinit loginType
        // was never set.
        paramMap["login_info"] = this.loginInfo.getJsonMap()
        paramMap["device_info"] = this.deviceInfo.getJsonMap()
        paramMap["action"] = this.action.value
        return paramMap
    }

    override fun getFiles(): Map<String, File> {
        val fileMap = HashMap<String, File>()
        return fileMap
    }

    override fun forceHttps(): Boolean {
        return true
    }

    /**
     * No token is needed for this call; its own reply is where accessToken comes from.
     */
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
        if (other !is LoginOrCreateMessage) return false
        if (this.loginInfo != other.loginInfo) return false
        if (this.deviceInfo != other.deviceInfo) return false
        if (this.action != other.action) return false
        return true
    }

    /**
     * 
     * field id: user
     */
    var user: com.zaldanor.component.generatedAPI.kotlinAPI.user.User? = null

    /**
     * 
     * field id: access_token
     */
    var accessToken: String? = null

    /**
     * 
     * field id: user_additional_data
     */
    var userAdditionalData: com.zaldanor.component.generatedAPI.kotlinAPI.user.UserAdditionalData? = null

    /**
     * Each key is handled on its own, so a reply missing a key resets that property to null. If a
     * nested parse throws, properties handled earlier are already overwritten while _response_at
     * keeps its old value.
     */
    override fun updateWithJson(obj: org.json.JSONObject) {
        if (!obj.has("user") || obj.isNull("user")) {
            this.user = null
        } else {
            // An empty array is read as an empty object.
            val userJson = obj.get("user").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            this.user = com.zaldanor.component.generatedAPI.kotlinAPI.user.User(userJson)
        }
        if (!obj.has("access_token") || obj.isNull("access_token")) {
            this.accessToken = null
        } else {
            this.accessToken = obj.getString("access_token")
        }
        if (!obj.has("user_additional_data") || obj.isNull("user_additional_data")) {
            this.userAdditionalData = null
        } else {
            // An empty array is read as an empty object.
            val userAdditionalDataJson = obj.get("user_additional_data").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            // Same object-or-empty-array rule as user, then the nested constructor parses the
            // object.
            this.userAdditionalData = com.zaldanor.component.generatedAPI.kotlinAPI.user.UserAdditionalData(userAdditionalDataJson)
        }
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Unlike requestEquals, response fields count here, so a message compares unequal to a copy of
     * itself taken before its reply, unless the reply left all three response fields null.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LoginOrCreateMessage) return false
        if (this.loginInfo != other.loginInfo) return false
        if (this.deviceInfo != other.deviceInfo) return false
        if (this.action != other.action) return false
        if (this.user != other.user) return false
        if (this.accessToken != other.accessToken) return false
        if (this.userAdditionalData != other.userAdditionalData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + loginInfo.hashCode()
        result = result * 31 + deviceInfo.hashCode()
        result = result * 31 + action.hashCode()
        result = result * 31 + (user?.hashCode() ?: 0)
        result = result * 31 + (accessToken?.hashCode() ?: 0)
        result = result * 31 + (userAdditionalData?.hashCode() ?: 0)
        return result
    }

}
