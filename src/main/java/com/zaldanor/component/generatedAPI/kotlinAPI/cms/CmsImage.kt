package com.zaldanor.component.generatedAPI.kotlinAPI.cms

import java.util.Date

/**
 * CMS 图片
 * 
 * field list:
 * 
 * enum 类型 type getter:getType() setter:setType()
 * String 图片地址 imageUrl getter:getImageUrl() setter:setImageUrl()
 * Copyright 版权 imageCopyright getter:getImageCopyright() setter:setImageCopyright()
 */
data class CmsImage(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<CmsImage>(), java.io.Serializable, Cloneable {

    /**
     * 类型
     * field id: type
     */
    var type: com.zaldanor.component.generatedAPI.kotlinAPI.enums.CmsTagValueType? = null

    /**
     * 图片地址
     * field id: image_url
     */
    lateinit var imageUrl: String

    /**
     * 版权
     * field id: image_copyright
     */
    var imageCopyright: com.zaldanor.component.generatedAPI.kotlinAPI.cms.Copyright? = null

    /**
     * Required keys: image_url. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // An absent key and a JSON null both leave type null.
        if (!obj.has("type") || obj.isNull("type")) {
            this.type = null
        } else {
            // The wire value is an int code, and getInt throws JSONException when it cannot be
            // read as an int.
            this.type = com.zaldanor.component.generatedAPI.kotlinAPI.enums.CmsTagValueType.fromValue(obj.getInt("type"))
        }
        // This check runs after type, so a bad type code fails the parse before the URL is looked
        // at.
        if (!obj.has("image_url") || obj.isNull("image_url")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("imageUrl is missing in model CmsImage")
        this.imageUrl = obj.getString("image_url")
        if (!obj.has("image_copyright") || obj.isNull("image_copyright")) {
            this.imageCopyright = null
        } else {
            // An empty array is read as an empty object.
            val imageCopyrightJson = obj.get("image_copyright").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            this.imageCopyright = com.zaldanor.component.generatedAPI.kotlinAPI.cms.Copyright(imageCopyrightJson)
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        val typeValue = this.type
        if (typeValue != null) {
            // The enum is written as its int value, matching what the constructor reads.
            jsonMap["type"] = typeValue.value
        } else if (keepNull) {
            jsonMap["type"] = null
        }
        jsonMap["image_url"] = this.imageUrl
        val imageCopyrightValue = this.imageCopyright
        if (imageCopyrightValue != null) {
            jsonMap["image_copyright"] = imageCopyrightValue.getJsonMap()
        } else if (keepNull) {
            jsonMap["image_copyright"] = null
        }
        return jsonMap
    }

    /**
     * This is the map used by callers, nested models and the list helper, and it drops null
     * optionals.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CmsImage) return false
        if (this.type != other.type) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.imageCopyright != other.imageCopyright) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is seeded with the identity hash of the class, so it changes between
        // processes and must not be stored.
        var result = javaClass.hashCode()
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + (imageCopyright?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        // Starts from a blank instance; imageUrl stays uninitialized until cloneTo assigns it.
        val obj = CmsImage()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as CmsImage
        super.cloneTo(obj)
        obj.type = type?.let { cloneField(it) }
        obj.imageUrl = cloneField(imageUrl)
        obj.imageCopyright = imageCopyright?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list yields an empty list, not null.
         */
        fun getCmsImageJsonArrayMap(modelObjectList: List<CmsImage>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            // The map is empty because this model has no list fields.
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
