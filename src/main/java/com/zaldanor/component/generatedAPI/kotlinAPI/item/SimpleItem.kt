/*
 * Holds one entry as used in ListMyCollectionsMessage's items: a required numeric id, an optional
 * name and image URL, and an optional time stored as a Date. The JSONObject constructor reads
 * these from snake_case keys and getJsonMap writes them back, converting the time between whole
 * seconds in JSON and milliseconds in Date. equals, hashCode and cloneTo cover the same four
 * fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.item

import java.util.Date

/**
 * 收藏条目
 * 
 * field list:
 * 
 * long 条目id itemId getter:getItemId() setter:setItemId()
 * String 名称 name getter:getName() setter:setName()
 * String 图片 imageUrl getter:getImageUrl() setter:setImageUrl()
 * date 收藏时间 createdAt getter:getCreatedAt() setter:setCreatedAt()
 */
data class SimpleItem(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<SimpleItem>(), java.io.Serializable, Cloneable {

    /**
     * 条目id
     * field id: item_id
     */
    var itemId: Long = 0L

    /**
     * 名称
     * field id: name
     */
    var name: String? = null

    /**
     * 图片
     * field id: image_url
     */
    var imageUrl: String? = null

    /**
     * 收藏时间
     * field id: created_at
     */
    var createdAt: java.util.Date? = null

    /**
     * Required keys: item_id. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // A no-argument SimpleItem keeps itemId at 0L; here the key is enforced so a parsed item
        // never gets that default by omission.
        if (!obj.has("item_id") || obj.isNull("item_id")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("itemId is missing in model SimpleItem")
        this.itemId = obj.getLong("item_id")
        if (!obj.has("name") || obj.isNull("name")) {
            this.name = null
        } else {
            this.name = obj.getString("name")
        }
        if (!obj.has("image_url") || obj.isNull("image_url")) {
            this.imageUrl = null
        } else {
            this.imageUrl = obj.getString("image_url")
        }
        if (!obj.has("created_at") || obj.isNull("created_at")) {
            this.createdAt = null
        } else {
            // The JSON value is in seconds and Date takes milliseconds, so 90 becomes Date(90000).
            this.createdAt = java.util.Date(obj.getLong("created_at") * 1000)
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // itemId is a primitive and is written even when keepNull is false, so an id of 0 appears
        // as item_id 0.
        jsonMap["item_id"] = this.itemId
        val nameValue = this.name
        if (nameValue != null) {
            jsonMap["name"] = nameValue
        } else if (keepNull) {
            jsonMap["name"] = null
        }
        val imageUrlValue = this.imageUrl
        if (imageUrlValue != null) {
            jsonMap["image_url"] = imageUrlValue
        } else if (keepNull) {
            jsonMap["image_url"] = null
        }
        val createdAtValue = this.createdAt
        if (createdAtValue != null) {
            // Integer division drops milliseconds: a Date of 90500 ms is written as 90, so a Date
            // set in code may not equal the one parsed back.
            jsonMap["created_at"] = createdAtValue.time / 1000
        } else if (keepNull) {
            jsonMap["created_at"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SimpleItem) return false
        if (this.itemId != other.itemId) return false
        if (this.name != other.name) return false
        if (this.imageUrl != other.imageUrl) return false
        // Date equality compares the millisecond value, so two items parsed from the same
        // created_at are equal.
        if (this.createdAt != other.createdAt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // Long.hashCode folds the high and low 32 bits together.
        result = result * 31 + itemId.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (createdAt?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = SimpleItem()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as SimpleItem
        super.cloneTo(obj)
        // itemId is copied as a plain value; null optional fields stay null because their let
        // blocks are skipped.
        obj.itemId = cloneField(itemId)
        obj.name = name?.let { cloneField(it) }
        obj.imageUrl = imageUrl?.let { cloneField(it) }
        obj.createdAt = createdAt?.let { cloneField(it) }
    }

    companion object {
        /**
         * Null gives an empty list; each element is mapped with null optional fields left out.
         */
        fun getSimpleItemJsonArrayMap(modelObjectList: List<SimpleItem>?): List<Map<String, Any?>> {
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
