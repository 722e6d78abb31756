/*
 * Holds one login attempt: a required login type and an optional key and password, parsed from a
 * JSON object and turned back into a map with the same snake_case keys. The login type is an enum
 * that travels as an integer: it is read with getInt through LoginType.fromValue and written back
 * from its value property. Because loginType is lateinit, an instance from the no-argument
 * constructor has no login type until one is assigned. getJsonMap, equals, hashCode and cloneTo
 * all read it, so calling them first throws UninitializedPropertyAccessException.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 登录信息
 * 
 * field list:
 * 
 * enum 登录方式 loginType getter:getLoginType() setter:setLoginType()
 * String 登录名（邮箱、手机号或用户id） loginKey getter:getLoginKey() setter:setLoginKey()
 * String 密码或登录凭证 loginPassword getter:getLoginPassword() setter:setLoginPassword()
 */
data class LoginInfo(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<LoginInfo>(), java.io.Serializable, Cloneable {

    /**
     * 登录方式
     * field id: login_type
     */
    lateinit var loginType: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType

    /**
     * 登录名（邮箱、手机号或用户id）
     * field id: login_key
     */
    var loginKey: String? = null

    /**
     * 密码或登录凭证
     * field id: login_password
     */
    var loginPassword: String? = null

    /**
     * Required keys: login_type. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Without this check a missing key would reach getInt and throw JSONException instead of
        // ParameterCheckFailException.
        if (!obj.has("login_type") || obj.isNull("login_type")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("loginType is missing in model LoginInfo")
        this.loginType = com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType.fromValue(obj.getInt("login_type"))
        if (!obj.has("login_key") || obj.isNull("login_key")) {
            this.loginKey = null
        } else {
            this.loginKey = obj.getString("login_key")
        }
        if (!obj.has("login_password") || obj.isNull("login_password")) {
            this.loginPassword = null
        } else {
            this.loginPassword = obj.getString("login_password")
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // Written as the enum's value, the same integer form the constructor reads back with
        // getInt.
        jsonMap["login_type"] = this.loginType.value
        val loginKeyValue = this.loginKey
        if (loginKeyValue != null) {
            jsonMap["login_key"] = loginKeyValue
        } else if (keepNull) {
            jsonMap["login_key"] = null
        }
        val loginPasswordValue = this.loginPassword
        // Key and password are left out when null under the no-argument getJsonMap, which is the
        // form LoginOrCreateMessage embeds in its request.
        if (loginPasswordValue != null) {
            jsonMap["login_password"] = loginPasswordValue
        } else if (keepNull) {
            jsonMap["login_password"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is LoginInfo) return false
        if (this.loginType != other.loginType) return false
        if (this.loginKey != other.loginKey) return false
        if (this.loginPassword != other.loginPassword) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // Unlike the two strings, loginType has no null fallback, since its type is non-null once
        // initialised.
        result = result * 31 + loginType.hashCode()
        result = result * 31 + (loginKey?.hashCode() ?: 0)
        result = result * 31 + (loginPassword?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = LoginInfo()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as LoginInfo
        super.cloneTo(obj)
        // No null guard here for the same reason; the two strings are passed to cloneField only
        // when set, and stay null otherwise.
        obj.loginType = cloneField(loginType)
        obj.loginKey = loginKey?.let { cloneField(it) }
        obj.loginPassword = loginPassword?.let { cloneField(it) }
    }

    companion object {
        /**
         * Null input gives an empty list; each entry uses the null-dropping getJsonMap.
         */
        fun getLoginInfoJsonArrayMap(modelObjectList: List<LoginInfo>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
