/*
 * Models the device description sent with InitialiseMessage: six required values (id, type, model,
 * OS version, app version, time zone) plus an optional nested DeviceDetailInfo. The JSONObject
 * constructor enforces the required keys. getJsonMap writes the required values unconditionally
 * and writes the detail only when it is set or keepNull is on. The five String fields are
 * lateinit. An instance made with the no-argument constructor must therefore have all five
 * assigned before getJsonMap, equals, hashCode or clone is called, or Kotlin throws
 * UninitializedPropertyAccessException. deviceType is a plain Int defaulting to 0, so it has no
 * such check.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 设备信息
 * 
 * field list:
 * 
 * String 设备id deviceId getter:getDeviceId() setter:setDeviceId()
 * int 设备类型（0 Android） deviceType getter:getDeviceType() setter:setDeviceType()
 * String 设备型号 deviceModel getter:getDeviceModel() setter:setDeviceModel()
 * String 系统版本 osVersion getter:getOsVersion() setter:setOsVersion()
 * String 应用版本 appVersion getter:getAppVersion() setter:setAppVersion()
 * String 时区 timeZone getter:getTimeZone() setter:setTimeZone()
 * DeviceDetailInfo 设备详细信息 deviceDetailInfo getter:getDeviceDetailInfo() setter:setDeviceDetailInfo()
 */
data class DeviceInfo(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<DeviceInfo>(), java.io.Serializable, Cloneable {

    /**
     * 设备id
     * field id: device_id
     */
    lateinit var deviceId: String

    /**
     * 设备类型（0 Android）
     * field id: device_type
     */
    var deviceType: Int = 0

    /**
     * 设备型号
     * field id: device_model
     */
    lateinit var deviceModel: String

    /**
     * 系统版本
     * field id: os_version
     */
    lateinit var osVersion: String

    /**
     * 应用版本
     * field id: app_version
     */
    lateinit var appVersion: String

    /**
     * 时区
     * field id: time_zone
     */
    lateinit var timeZone: String

    /**
     * 设备详细信息
     * field id: device_detail_info
     */
    var deviceDetailInfo: com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceDetailInfo? = null

    /**
     * Required keys: device_id, device_type, device_model, os_version, app_version, time_zone. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Required keys are checked in declaration order and the first missing one throws. A JSON
        // lacking both device_id and time_zone therefore reports only deviceId.
        if (!obj.has("device_id") || obj.isNull("device_id")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("deviceId is missing in model DeviceInfo")
        this.deviceId = obj.getString("device_id")
        if (!obj.has("device_type") || obj.isNull("device_type")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("deviceType is missing in model DeviceInfo")
        // The check above already turns a JSON null into ParameterCheckFailException. getInt still
        // throws JSONException if the value can't be read as an int.
        this.deviceType = obj.getInt("device_type")
        if (!obj.has("device_model") || obj.isNull("device_model")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("deviceModel is missing in model DeviceInfo")
        this.deviceModel = obj.getString("device_model")
        if (!obj.has("os_version") || obj.isNull("os_version")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("osVersion is missing in model DeviceInfo")
        this.osVersion = obj.getString("os_version")
        if (!obj.has("app_version") || obj.isNull("app_version")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("appVersion is missing in model DeviceInfo")
        this.appVersion = obj.getString("app_version")
        if (!obj.has("time_zone") || obj.isNull("time_zone")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("timeZone is missing in model DeviceInfo")
        this.timeZone = obj.getString("time_zone")
        // device_detail_info is the only optional key here. An absent key or a JSON null leaves it
        // null.
        if (!obj.has("device_detail_info") || obj.isNull("device_detail_info")) {
            this.deviceDetailInfo = null
        } else {
            // An empty array is read as an empty object.
            val deviceDetailInfoJson = obj.get("device_detail_info").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            // Any value other than an object or an empty array fails the cast above with
            // ClassCastException before DeviceDetailInfo is built.
            this.deviceDetailInfo = com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceDetailInfo(deviceDetailInfoJson)
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // The required fields are written without a null check, so keepNull only affects
        // device_detail_info. Reading an unassigned lateinit field here throws
        // UninitializedPropertyAccessException.
        jsonMap["device_id"] = this.deviceId
        jsonMap["device_type"] = this.deviceType
        jsonMap["device_model"] = this.deviceModel
        jsonMap["os_version"] = this.osVersion
        jsonMap["app_version"] = this.appVersion
        jsonMap["time_zone"] = this.timeZone
        val deviceDetailInfoValue = this.deviceDetailInfo
        if (deviceDetailInfoValue != null) {
            // The detail is nested as its own null-omitting map, whatever keepNull is here.
            jsonMap["device_detail_info"] = deviceDetailInfoValue.getJsonMap()
        } else if (keepNull) {
            jsonMap["device_detail_info"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        // Compares all seven fields, including the nested detail through DeviceDetailInfo.equals.
        // The lateinit fields must be set on both sides.
        if (other !is DeviceInfo) return false
        if (this.deviceId != other.deviceId) return false
        if (this.deviceType != other.deviceType) return false
        if (this.deviceModel != other.deviceModel) return false
        if (this.osVersion != other.osVersion) return false
        if (this.appVersion != other.appVersion) return false
        if (this.timeZone != other.timeZone) return false
        if (this.deviceDetailInfo != other.deviceDetailInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same seven fields as equals, so equal objects hash alike. A null detail
        // contributes 0.
        var result = javaClass.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + deviceType.hashCode()
        result = result * 31 + deviceModel.hashCode()
        result = result * 31 + osVersion.hashCode()
        result = result * 31 + appVersion.hashCode()
        result = result * 31 + timeZone.hashCode()
        result = result * 31 + (deviceDetailInfo?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = DeviceInfo()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as DeviceInfo
        super.cloneTo(obj)
        // The required fields are non-null once set, so cloneField is called on them directly;
        // only the nullable detail is guarded with let.
        obj.deviceId = cloneField(deviceId)
        obj.deviceType = cloneField(deviceType)
        obj.deviceModel = cloneField(deviceModel)
        obj.osVersion = cloneField(osVersion)
        obj.appVersion = cloneField(appVersion)
        obj.timeZone = cloneField(timeZone)
        obj.deviceDetailInfo = deviceDetailInfo?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list. Every element is serialised with getJsonMap(), so each
         * must have its required fields set.
         */
        fun getDeviceInfoJsonArrayMap(modelObjectList: List<DeviceInfo>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            // Returns a new empty map because no component types are listed.
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
