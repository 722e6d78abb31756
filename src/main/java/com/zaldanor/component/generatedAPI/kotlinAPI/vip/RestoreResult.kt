package com.zaldanor.component.generatedAPI.kotlinAPI.vip

import java.util.Date

/**
 * 恢复购买结果
 * 
 * field list:
 * 
 * VipInfo 会员信息 vipInfo getter:getVipInfo() setter:setVipInfo()
 * String 恢复登录凭证 loginSecret getter:getLoginSecret() setter:setLoginSecret()
 */
data class RestoreResult(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<RestoreResult>(), java.io.Serializable, Cloneable {

    /**
     * 会员信息
     * field id: vip_info
     */
    lateinit var vipInfo: com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo

    /**
     * 恢复登录凭证
     * field id: login_secret
     */
    lateinit var loginSecret: String

    /**
     * Required keys: vip_info, login_secret. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        if (!obj.has("vip_info") || obj.isNull("vip_info")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("vipInfo is missing in model RestoreResult")
        // An empty array is read as an empty object.
        val vipInfoJson = obj.get("vip_info").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
        this.vipInfo = com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo(vipInfoJson)
        if (!obj.has("login_secret") || obj.isNull("login_secret")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("loginSecret is missing in model RestoreResult")
        this.loginSecret = obj.getString("login_secret")
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        jsonMap["vip_info"] = this.vipInfo.getJsonMap()
        jsonMap["login_secret"] = this.loginSecret
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is RestoreResult) return false
        if (this.vipInfo != other.vipInfo) return false
        if (this.loginSecret != other.loginSecret) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + vipInfo.hashCode()
        result = result * 31 + loginSecret.hashCode()
        return result
    }

    override public fun clone(): Any {
        val obj = RestoreResult()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as RestoreResult
        super.cloneTo(obj)
        obj.vipInfo = cloneField(vipInfo)
        obj.loginSecret = cloneField(loginSecret)
    }

    companion object {
        fun getRestoreResultJsonArrayMap(modelObjectList: List<RestoreResult>?): List<Map<String, Any?>> {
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
