/*
 * Models the legal-terms settings: an Int privacy-policy version plus optional privacy-policy and
 * terms-of-service URLs, read from a JSON object and written back to a map under the same
 * snake_case keys. The JSONObject constructor starts from the no-argument instance (version 0,
 * both URLs null) and overwrites each field. getJsonMap turns the fields back into a map, and
 * equals and hashCode use exactly those three fields. Cloning also starts from a fresh default
 * instance and fills it through cloneTo, which calls the base class before copying the fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 法律条款配置
 * 
 * field list:
 * 
 * int 隐私政策版本 privacyPolicyVersion getter:getPrivacyPolicyVersion() setter:setPrivacyPolicyVersion()
 * String 隐私政策地址 privacyPolicyUrl getter:getPrivacyPolicyUrl() setter:setPrivacyPolicyUrl()
 * String 服务条款地址 termsOfServiceUrl getter:getTermsOfServiceUrl() setter:setTermsOfServiceUrl()
 */
data class LegalConfig(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<LegalConfig>(), java.io.Serializable, Cloneable {

    /**
     * 隐私政策版本
     * field id: privacy_policy_version
     */
    var privacyPolicyVersion: Int = 0

    /**
     * 隐私政策地址
     * field id: privacy_policy_url
     */
    var privacyPolicyUrl: String? = null

    /**
     * 服务条款地址
     * field id: terms_of_service_url
     */
    var termsOfServiceUrl: String? = null

    /**
     * Required keys: privacy_policy_version. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // The presence check runs before getInt, so a missing or JSON-null version fails with
        // ParameterCheckFailException; a present but non-numeric value still reaches getInt, which
        // throws the library's JSONException.
        if (!obj.has("privacy_policy_version") || obj.isNull("privacy_policy_version")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("privacyPolicyVersion is missing in model LegalConfig")
        this.privacyPolicyVersion = obj.getInt("privacy_policy_version")
        if (!obj.has("privacy_policy_url") || obj.isNull("privacy_policy_url")) {
            this.privacyPolicyUrl = null
        } else {
            this.privacyPolicyUrl = obj.getString("privacy_policy_url")
        }
        if (!obj.has("terms_of_service_url") || obj.isNull("terms_of_service_url")) {
            this.termsOfServiceUrl = null
        } else {
            this.termsOfServiceUrl = obj.getString("terms_of_service_url")
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // The version is a non-null Int and is always written, including the default 0.
        jsonMap["privacy_policy_version"] = this.privacyPolicyVersion
        // Copying the mutable property into a local lets the null check smart-cast it; the same
        // pattern repeats for each optional field.
        val privacyPolicyUrlValue = this.privacyPolicyUrl
        if (privacyPolicyUrlValue != null) {
            jsonMap["privacy_policy_url"] = privacyPolicyUrlValue
        } else if (keepNull) {
            jsonMap["privacy_policy_url"] = null
        }
        val termsOfServiceUrlValue = this.termsOfServiceUrl
        if (termsOfServiceUrlValue != null) {
            jsonMap["terms_of_service_url"] = termsOfServiceUrlValue
        } else if (keepNull) {
            jsonMap["terms_of_service_url"] = null
        }
        return jsonMap
    }

    /**
     * Drops null fields: version 2 with both URLs null yields a map with the single entry
     * privacy_policy_version = 2.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * Only the three fields take part; the unused constructor value is never compared, so two
     * instances differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LegalConfig) return false
        if (this.privacyPolicyVersion != other.privacyPolicyVersion) return false
        if (this.privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (this.termsOfServiceUrl != other.termsOfServiceUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds with the class hash, then folds in each field with factor 31, a null URL adding 0,
        // so it covers the same fields equals compares.
        var result = javaClass.hashCode()
        result = result * 31 + privacyPolicyVersion.hashCode()
        result = result * 31 + (privacyPolicyUrl?.hashCode() ?: 0)
        result = result * 31 + (termsOfServiceUrl?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = LegalConfig()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as LegalConfig
        super.cloneTo(obj)
        obj.privacyPolicyVersion = cloneField(privacyPolicyVersion)
        obj.privacyPolicyUrl = privacyPolicyUrl?.let { cloneField(it) }
        obj.termsOfServiceUrl = termsOfServiceUrl?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list rather than null; each element goes through the
         * no-argument getJsonMap, so its null fields are left out.
         */
        fun getLegalConfigJsonArrayMap(modelObjectList: List<LegalConfig>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        /**
         * Stays empty because no field here is a list of models; User registers its login_methods
         * element class the same way.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
