/*
 * Describes a GET request to v1/vip/get_vip_card that sends no parameters or files, forces HTTPS,
 * requires authentication and holds the reply in vipInfo. updateWithJson fills vipInfo from the
 * response and leaves it null when vip_info is absent or null. It sets _response_at only after
 * that parse succeeds, and a binary reply is refused. requestEquals treats any two instances as
 * the same request, while equals also compares the parsed vipInfo.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.vip

import java.io.File

/**
 * 获取当前用户的会员信息
 * 
 * field list:
 * 
 * VipInfo  vipInfo get:getVipInfo() set:setVipInfo()
 */
data class GetVipCardMessage(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        /**
         * A getter on the companion, so api() and static callers read the same path.
         */
        val api: String
            get() = "v1/vip/get_vip_card"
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
        // No request fields, so the map is always empty.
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
        // There are no request fields to compare, so any two instances match.
        if (other !is GetVipCardMessage) return false
        return true
    }

    /**
     * 
     * field id: vip_info
     */
    var vipInfo: com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo? = null

    override fun updateWithJson(obj: org.json.JSONObject) {
        if (!obj.has("vip_info") || obj.isNull("vip_info")) {
            this.vipInfo = null
        } else {
            // An empty array is read as an empty object.
            val vipInfoJson = obj.get("vip_info").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            // VipInfo's constructor throws when user_id or is_vip is missing. That exception
            // leaves this method before _response_at is set.
            this.vipInfo = com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo(vipInfoJson)
        }
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // Matches binaryResponse returning false: only JSON replies are accepted.
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GetVipCardMessage) return false
        // Compared through VipInfo.equals, so equal field values match even across distinct
        // instances.
        if (this.vipInfo != other.vipInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // A null vipInfo contributes 0.
        result = result * 31 + (vipInfo?.hashCode() ?: 0)
        return result
    }

}
