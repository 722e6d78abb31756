/*
 * Holds client configuration read from JSON: an optional nested LegalConfig and an optional loose
 * key-value map. The JSONObject constructor parses both keys, and getJsonMap turns the model back
 * into a map with the same snake_case keys. clone copies each field through the base class's
 * cloneField. equals and hashCode cover exactly the two body properties and replace the data-class
 * versions. The generated copy() and toString() still see only the unused constructor value, so
 * use clone() to duplicate the body fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 客户端配置
 * 
 * field list:
 * 
 * LegalConfig 法律条款配置 legalConfig getter:getLegalConfig() setter:setLegalConfig()
 * map 其他配置 otherConfig getter:getOtherConfig() setter:setOtherConfig()
 */
data class ClientConfig(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<ClientConfig>(), java.io.Serializable, Cloneable {

    /**
     * 法律条款配置
     * field id: legal_config
     */
    var legalConfig: com.zaldanor.component.generatedAPI.kotlinAPI.user.LegalConfig? = null

    /**
     * 其他配置
     * field id: other_config
     */
    var otherConfig: Map<String, Any>? = null

    /**
     * Every key is optional; a missing or JSON-null key reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Each key is parsed on its own, so a missing legal_config has no effect on how
        // other_config is read.
        if (!obj.has("legal_config") || obj.isNull("legal_config")) {
            this.legalConfig = null
        } else {
            // An empty array is read as an empty object.
            val legalConfigJson = obj.get("legal_config").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            // This runs only after the cast above. A string or non-empty array there fails with
            // ClassCastException, and errors from LegalConfig's own parsing pass straight up.
            this.legalConfig = com.zaldanor.component.generatedAPI.kotlinAPI.user.LegalConfig(legalConfigJson)
        }
        if (!obj.has("other_config") || obj.isNull("other_config")) {
            this.otherConfig = null
        } else {
            val otherConfigJson = obj.get("other_config").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            val otherConfigMap = HashMap<String, Any>()
            for (key in otherConfigJson.keys()) {
                // JSON-null entries are dropped, so {"a":null} yields an empty map rather than a
                // key mapped to null.
                if (otherConfigJson.isNull(key)) continue
                val item = otherConfigJson.get(key)
                // Strings, numbers and booleans are kept as they are. Nested objects and arrays
                // are stored as their JSON text, so {"x":1,"y":{"z":2}} gives x=1 and y as the
                // String {"z":2}.
                otherConfigMap[key] = if (item is String || item is Number || item is Boolean) item else item.toString()
            }
            // An empty object, or an empty array read as one, gives an empty map, not null.
            this.otherConfig = otherConfigMap
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        val legalConfigValue = this.legalConfig
        if (legalConfigValue != null) {
            // The nested model is added as its own map built without keepNull, so its null fields
            // are left out even when keepNull is true here.
            jsonMap["legal_config"] = legalConfigValue.getJsonMap()
        } else if (keepNull) {
            jsonMap["legal_config"] = null
        }
        val otherConfigValue = this.otherConfig
        if (otherConfigValue != null) {
            // The stored map instance is put in directly, not copied.
            jsonMap["other_config"] = otherConfigValue
        } else if (keepNull) {
            jsonMap["other_config"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        // This no-argument form, also used by getClientConfigJsonArrayMap, leaves out null fields.
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ClientConfig) return false
        if (this.legalConfig != other.legalConfig) return false
        if (this.otherConfig != other.otherConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + (legalConfig?.hashCode() ?: 0)
        result = result * 31 + (otherConfig?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = ClientConfig()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as ClientConfig
        // The base class copies its own state first. Each non-null field then goes through
        // cloneField; null fields stay null without calling it.
        super.cloneTo(obj)
        obj.legalConfig = legalConfig?.let { cloneField(it) }
        obj.otherConfig = otherConfig?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list, and each element is mapped with the null-omitting
         * getJsonMap().
         */
        fun getClientConfigJsonArrayMap(modelObjectList: List<ClientConfig>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            // No component types are registered, so a new empty map is returned on each call.
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
