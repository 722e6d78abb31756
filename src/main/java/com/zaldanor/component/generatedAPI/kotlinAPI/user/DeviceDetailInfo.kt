/*
 * Models optional device details (manufacturer, brand, and screen width and height in pixels) that
 * travel nested inside DeviceInfo. The JSONObject constructor reads each snake_case key,
 * getJsonMap writes the same keys back, and clone builds a copy through cloneTo. Every field is
 * nullable and defaults to null, so a model built from {} is valid and serialises to an empty map
 * unless keepNull is true. equals and hashCode both cover all four body properties and must be
 * kept in step when a field is added.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 设备详细信息
 * 
 * field list:
 * 
 * String 厂商 manufacturer getter:getManufacturer() setter:setManufacturer()
 * String 品牌 brand getter:getBrand() setter:setBrand()
 * int 屏幕宽度（像素） screenWidth getter:getScreenWidth() setter:setScreenWidth()
 * int 屏幕高度（像素） screenHeight getter:getScreenHeight() setter:setScreenHeight()
 */
data class DeviceDetailInfo(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<DeviceDetailInfo>(), java.io.Serializable, Cloneable {

    /**
     * 厂商
     * field id: manufacturer
     */
    var manufacturer: String? = null

    /**
     * 品牌
     * field id: brand
     */
    var brand: String? = null

    /**
     * 屏幕宽度（像素）
     * field id: screen_width
     */
    var screenWidth: Int? = null

    /**
     * 屏幕高度（像素）
     * field id: screen_height
     */
    var screenHeight: Int? = null

    /**
     * Every key is optional; a missing or JSON-null key reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Each key is checked on its own. An absent key and an explicit JSON null both leave the
        // field null, so the two cases can't be told apart after parsing.
        if (!obj.has("manufacturer") || obj.isNull("manufacturer")) {
            this.manufacturer = null
        } else {
            this.manufacturer = obj.getString("manufacturer")
        }
        if (!obj.has("brand") || obj.isNull("brand")) {
            this.brand = null
        } else {
            this.brand = obj.getString("brand")
        }
        if (!obj.has("screen_width") || obj.isNull("screen_width")) {
            this.screenWidth = null
        } else {
            // getInt throws JSONException when the value can't be read as an int, for example the
            // text "wide". The constructor call then fails, so the partly filled object is not
            // returned.
            this.screenWidth = obj.getInt("screen_width")
        }
        if (!obj.has("screen_height") || obj.isNull("screen_height")) {
            this.screenHeight = null
        } else {
            this.screenHeight = obj.getInt("screen_height")
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        // Example: manufacturer "M1", brand null, width 1080 and height null give
        // {manufacturer=M1, screen_width=1080} with keepNull false. With keepNull true, brand=null
        // and screen_height=null are added.
        val jsonMap = HashMap<String, Any?>()
        val manufacturerValue = this.manufacturer
        if (manufacturerValue != null) {
            jsonMap["manufacturer"] = manufacturerValue
        } else if (keepNull) {
            jsonMap["manufacturer"] = null
        }
        val brandValue = this.brand
        if (brandValue != null) {
            jsonMap["brand"] = brandValue
        } else if (keepNull) {
            jsonMap["brand"] = null
        }
        val screenWidthValue = this.screenWidth
        if (screenWidthValue != null) {
            jsonMap["screen_width"] = screenWidthValue
        } else if (keepNull) {
            jsonMap["screen_width"] = null
        }
        val screenHeightValue = this.screenHeight
        if (screenHeightValue != null) {
            jsonMap["screen_height"] = screenHeightValue
        } else if (keepNull) {
            jsonMap["screen_height"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        // The interface form always leaves out null fields.
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DeviceDetailInfo) return false
        if (this.manufacturer != other.manufacturer) return false
        if (this.brand != other.brand) return false
        if (this.screenWidth != other.screenWidth) return false
        if (this.screenHeight != other.screenHeight) return false
        return true
    }

    override fun hashCode(): Int {
        // With all four fields null, each step adds 0, so the result is the class hash times 31^4
        // = 923521, with Int overflow wrapping.
        var result = javaClass.hashCode()
        result = result * 31 + (manufacturer?.hashCode() ?: 0)
        result = result * 31 + (brand?.hashCode() ?: 0)
        result = result * 31 + (screenWidth?.hashCode() ?: 0)
        result = result * 31 + (screenHeight?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = DeviceDetailInfo()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as DeviceDetailInfo
        // Base-class state is copied before the fields. Each non-null field goes through
        // cloneField, and null ones stay null.
        super.cloneTo(obj)
        obj.manufacturer = manufacturer?.let { cloneField(it) }
        obj.brand = brand?.let { cloneField(it) }
        obj.screenWidth = screenWidth?.let { cloneField(it) }
        obj.screenHeight = screenHeight?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list yields an empty list rather than null, and each element is serialised
         * without its null fields.
         */
        fun getDeviceDetailInfoJsonArrayMap(modelObjectList: List<DeviceDetailInfo>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            // No nested component types are listed, so a new empty map is made on each call.
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
