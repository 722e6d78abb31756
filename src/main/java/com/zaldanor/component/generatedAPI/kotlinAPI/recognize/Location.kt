/*
 * Holds a pair of coordinates as two required doubles and maps them to and from JSON under the
 * keys latitude and longitude. Neither field is nullable, so the JSON constructor rejects a
 * missing or null key and getJsonMap writes both values whatever keepNull is. A no-argument
 * Location starts at 0.0, 0.0.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.recognize

import java.util.Date

/**
 * 位置
 * 
 * field list:
 * 
 * double 纬度 latitude getter:getLatitude() setter:setLatitude()
 * double 经度 longitude getter:getLongitude() setter:setLongitude()
 */
data class Location(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<Location>(), java.io.Serializable, Cloneable {

    /**
     * 纬度
     * field id: latitude
     */
    var latitude: Double = 0.0

    /**
     * 经度
     * field id: longitude
     */
    var longitude: Double = 0.0

    /**
     * Required keys: latitude, longitude. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Latitude is checked and read before longitude, so an object missing both reports
        // latitude.
        if (!obj.has("latitude") || obj.isNull("latitude")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("latitude is missing in model Location")
        this.latitude = obj.getDouble("latitude")
        if (!obj.has("longitude") || obj.isNull("longitude")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("longitude is missing in model Location")
        this.longitude = obj.getDouble("longitude")
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        // keepNull has no effect because neither field can be null; the result always has exactly
        // two keys.
        val jsonMap = HashMap<String, Any?>()
        jsonMap["latitude"] = this.latitude
        jsonMap["longitude"] = this.longitude
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Location) return false
        // Comparison is exact with no tolerance, so 10.0000001 and 10.0 differ.
        if (this.latitude != other.latitude) return false
        if (this.longitude != other.longitude) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // Each Double hashes its bit pattern, mixed in with factor 31.
        result = result * 31 + latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        return result
    }

    override public fun clone(): Any {
        val obj = Location()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as Location
        super.cloneTo(obj)
        // Doubles are immutable values, so the copy shares nothing mutable with the source.
        obj.latitude = cloneField(latitude)
        obj.longitude = cloneField(longitude)
    }

    companion object {
        /**
         * Null gives an empty list; each Location becomes a two-key map.
         */
        fun getLocationJsonArrayMap(modelObjectList: List<Location>?): List<Map<String, Any?>> {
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
