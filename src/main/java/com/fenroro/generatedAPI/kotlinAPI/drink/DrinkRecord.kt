/*
 * Represents one drink entry: an id, the time of drinking, a volume and a unit. The JSON
 * constructor requires all four keys, converts drink_time from seconds to a Date, and turns the
 * integer unit into a Unit through Unit.fromValue. getJsonMap reverses both conversions under the
 * same keys. drinkTime and unit are lateinit, so on an instance built with the no-argument
 * constructor they must be set before getJsonMap, equals, hashCode or clone.
 */
package com.fenroro.generatedAPI.kotlinAPI.drink

import java.util.Date

/**
 * 
 * field list:
 * 
 * int 饮水日志id recordId getter:getRecordId() setter:setRecordId()
 * date 饮水时间 drinkTime getter:getDrinkTime() setter:setDrinkTime()
 * double 饮水量 volume getter:getVolume() setter:setVolume()
 * enum 饮水单位 unit getter:getUnit() setter:setUnit()
 */
data class DrinkRecord(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<DrinkRecord>(), java.io.Serializable, Cloneable {

    /**
     * 饮水日志id
     * field id: recordId
     */
    var recordId: Long = 0L

    /**
     * 饮水时间
     * field id: drinkTime
     */
    lateinit var drinkTime: java.util.Date

    /**
     * 饮水量
     * field id: volume
     */
    var volume: Double = 0.0

    /**
     * 饮水单位
     * field id: unit
     */
    lateinit var unit: com.fenroro.generatedAPI.kotlinAPI.enums.Unit

    /**
     * Each key is checked before it is read, and a missing or JSON-null key throws
     * ParameterCheckFailException naming the field. An empty object therefore fails on record_id
     * first.
     */
    constructor(obj: org.json.JSONObject): this() {
        if (!obj.has("record_id") || obj.isNull("record_id")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("recordId is missing in model DrinkRecord")
        this.recordId = obj.getLong("record_id")
        if (!obj.has("drink_time") || obj.isNull("drink_time")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("drinkTime is missing in model DrinkRecord")
        // The JSON value is whole seconds; multiplying by 1000 gives the milliseconds Date
        // expects, so 1500 becomes 1500000.
        this.drinkTime = Date(obj.getLong("drink_time") * 1000)
        if (!obj.has("volume") || obj.isNull("volume")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("volume is missing in model DrinkRecord")
        this.volume = obj.getDouble("volume")
        if (!obj.has("unit") || obj.isNull("unit")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("unit is missing in model DrinkRecord")
        this.unit = com.fenroro.generatedAPI.kotlinAPI.enums.Unit.fromValue(obj.getInt("unit"))
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val jsonMap = HashMap<String, Any>()
        jsonMap["record_id"] = this.recordId
        // Integer division truncates to whole seconds: a Date at 1500999 ms is written as 1500, so
        // a round trip through JSON drops the milliseconds.
        jsonMap["drink_time"] = this.drinkTime.time / 1000
        jsonMap["volume"] = this.volume
        // The unit is written as its value code, the same integer the constructor passes to
        // fromValue.
        jsonMap["unit"] = this.unit.value
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    /**
     * Compares all four properties. Date equality goes by millisecond time, so two records that
     * differ only below one second are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DrinkRecord) return false
        if (this.recordId != other.recordId) return false
        if (this.drinkTime != other.drinkTime) return false
        if (this.volume != other.volume) return false
        if (this.unit != other.unit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + recordId.hashCode()
        result = result * 31 + drinkTime.hashCode()
        result = result * 31 + volume.hashCode()
        result = result * 31 + unit.hashCode()
        return result
    }

    override public fun clone(): Any {
        val obj = DrinkRecord()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as DrinkRecord
        super.cloneTo(obj)
        obj.recordId = cloneField(recordId)
        obj.drinkTime = cloneField(drinkTime)
        obj.volume = cloneField(volume)
        obj.unit = cloneField(unit)
    }

    companion object {
        fun getDrinkRecordJsonArrayMap(modelObjectList: List<DrinkRecord>?): List<Map<String, Any>> {
            val jsonMapList = mutableListOf<Map<String, Any>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    val jsonMap = modelObject.getJsonMap()
                    jsonMapList.add(jsonMap)
                }
            }
            return jsonMapList
        }

        /**
         * Returns an empty map because this model has no list-typed properties.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
