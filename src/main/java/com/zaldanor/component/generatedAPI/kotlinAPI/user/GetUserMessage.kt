/*
 * Describes an authenticated GET call to v1/user/get_user that has no request parameters and whose
 * reply must carry a user object. needAuth and mustAuth both return true. updateWithJson requires
 * the user key and builds a User from it. Until that succeeds, user is unassigned, and reading it
 * throws UninitializedPropertyAccessException.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.io.File

/**
 * 获取当前用户
 * 
 * field list:
 * 
 * User  user get:getUser() set:setUser()
 */
data class GetUserMessage(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/user/get_user"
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
        // There are no request fields, so the map is always empty.
        val paramMap = HashMap<String, Any>()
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
        // Any two GetUserMessage instances are the same request, because there are no request
        // fields to compare.
        if (other !is GetUserMessage) return false
        return true
    }

    /**
     * 
     * field id: user
     */
    lateinit var user: com.zaldanor.component.generatedAPI.kotlinAPI.user.User

    override fun updateWithJson(obj: org.json.JSONObject) {
        // A missing or null user throws before anything is assigned. A user from an earlier reply
        // stays in place, and _response_at is not updated.
        if (!obj.has("user") || obj.isNull("user")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("user is missing in api GetUser")
        // An empty array is read as an empty object.
        val userJson = obj.get("user").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
        this.user = com.zaldanor.component.generatedAPI.kotlinAPI.user.User(userJson)
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GetUserMessage) return false
        // isInitialized is checked first so that equals works on messages that have no reply yet.
        // Two unanswered messages are equal, and an answered one never equals an unanswered one.
        if (this::user.isInitialized != other::user.isInitialized) return false
        if (this::user.isInitialized && this.user != other.user) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // An unassigned user contributes 0, which matches how equals treats two unanswered
        // messages.
        result = result * 31 + (if (this::user.isInitialized) user.hashCode() else 0)
        return result
    }

}
