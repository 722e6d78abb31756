/*
 * Holds one flag read from the JSON key is_new_user and writes it back as 1 or 0. The JSON
 * constructor rejects input where that key is absent or null. The map methods give the wire form,
 * and the list helper applies that form to each element. equals, hashCode and clone use only
 * isNewUser, so two instances with the same flag compare equal.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 用户附加数据
 * 
 * field list:
 * 
 * boolean 是否本次新建的用户 isNewUser getter:getIsNewUser() setter:setIsNewUser()
 */
data class UserAdditionalData(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<UserAdditionalData>(), java.io.Serializable, Cloneable {

    /**
     * 是否本次新建的用户
     * field id: is_new_user
     */
    var isNewUser: Boolean = false

    /**
     * Required keys: is_new_user. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Absence and JSON null are both rejected before parsing, so parseBoolean runs only when a
        // value is present.
        if (!obj.has("is_new_user") || obj.isNull("is_new_user")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("isNewUser is missing in model UserAdditionalData")
        this.isNewUser = parseBoolean(obj, "is_new_user")
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // Written as an integer, not a boolean: true gives 1 and false gives 0. keepNull changes
        // nothing here because the one field is never null.
        jsonMap["is_new_user"] = if (this.isNewUser) 1 else 0
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is UserAdditionalData) return false
        if (this.isNewUser != other.isNewUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds with the class hash, then mixes in the flag: result = classHash * 31 + flagHash.
        var result = javaClass.hashCode()
        result = result * 31 + isNewUser.hashCode()
        return result
    }

    override public fun clone(): Any {
        // The no-argument constructor leaves isNewUser false, and cloneTo then overwrites it with
        // this instance's value.
        val obj = UserAdditionalData()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as UserAdditionalData
        // Base-class state is copied before this class's own field.
        super.cloneTo(obj)
        obj.isNewUser = cloneField(isNewUser)
    }

    companion object {
        fun getUserAdditionalDataJsonArrayMap(modelObjectList: List<UserAdditionalData>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            // A null list yields an empty list instead of failing.
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            // The model has no nested model fields, so the map stays empty.
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
