/*
 * Models one day's drinking summary: a list of drink records plus target, total and percentage
 * volumes. The JSON constructor checks that each snake_case key is present and not null, and
 * builds a DrinkRecord for every array element. getJsonMap writes the same keys back and hands the
 * list to DrinkRecord's companion helper. Equality, hashing and cloning work on the four body
 * properties, not on the primary constructor parameter. drinkRecords is lateinit, so an instance
 * made with the no-argument constructor must have it assigned before getJsonMap, equals, hashCode
 * or clone read it.
 */
package com.fenroro.generatedAPI.kotlinAPI.drink

/**
 * 
 * field list:
 * 
 * list drinkRecords getter:getDrinkRecords() setter:setDrinkRecords()
 * double 目标饮水量 targetVolume getter:getTargetVolume() setter:setTargetVolume()
 * double 总饮水量 totalVolume getter:getTotalVolume() setter:setTotalVolume()
 * double 饮水量百分比:[0,1] percentage getter:getPercentage() setter:setPercentage()
 */
data class DrinkInfo(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<DrinkInfo>(), java.io.Serializable, Cloneable {

    /**
     * 
     * field id: drinkRecords
     */
    lateinit var drinkRecords: MutableList<DrinkRecord>

    /**
     * 目标饮水量
     * field id: targetVolume
     */
    var targetVolume: Double = 0.0

    /**
     * 总饮水量
     * field id: totalVolume
     */
    var totalVolume: Double = 0.0

    /**
     * 饮水量百分比:[0,1]
     * field id: percentage
     */
    var percentage: Double = 0.0

    /**
     * Keys are checked in the order drink_records, target_volume, total_volume, percentage. The
     * first key that is missing or JSON null raises ParameterCheckFailException naming the field,
     * and because the constructor throws, no partly filled object is returned.
     */
    constructor(obj: org.json.JSONObject): this() {
        if (!obj.has("drink_records") || obj.isNull("drink_records")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("drinkRecords is missing in model DrinkInfo")
        var drinkRecordsJsonArray = obj.getJSONArray("drink_records")
        drinkRecords = mutableListOf()
        // On an empty array the range is 0..-1, which is empty, so drinkRecords becomes an empty
        // list rather than staying uninitialised.
        for (idx in 0..drinkRecordsJsonArray.length() - 1) {
            // An empty JSON array in an element slot is read as an empty object, which DrinkRecord
            // then rejects for missing record_id. Any other element that is not an object fails
            // the cast with ClassCastException.
            val listItem = drinkRecordsJsonArray[idx].let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            val temp = DrinkRecord(listItem)
            drinkRecords.add(temp)
        }
        if (!obj.has("target_volume") || obj.isNull("target_volume")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("targetVolume is missing in model DrinkInfo")
        this.targetVolume = obj.getDouble("target_volume")
        if (!obj.has("total_volume") || obj.isNull("total_volume")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("totalVolume is missing in model DrinkInfo")
        this.totalVolume = obj.getDouble("total_volume")
        if (!obj.has("percentage") || obj.isNull("percentage")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("percentage is missing in model DrinkInfo")
        this.percentage = obj.getDouble("percentage")
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val jsonMap = HashMap<String, Any>()
        jsonMap["drink_records"] = DrinkRecord.getDrinkRecordJsonArrayMap(this.drinkRecords)
        jsonMap["target_volume"] = this.targetVolume
        jsonMap["total_volume"] = this.totalVolume
        jsonMap["percentage"] = this.percentage
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DrinkInfo) return false
        if (this.drinkRecords != other.drinkRecords) return false
        if (this.targetVolume != other.targetVolume) return false
        if (this.totalVolume != other.totalVolume) return false
        if (this.percentage != other.percentage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + drinkRecords.hashCode()
        result = result * 31 + targetVolume.hashCode()
        result = result * 31 + totalVolume.hashCode()
        result = result * 31 + percentage.hashCode()
        return result
    }

    override public fun clone(): Any {
        val obj = DrinkInfo()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as DrinkInfo
        super.cloneTo(obj)
        // A new list is built so the clone never shares the original's list object; each element
        // is passed through cloneField.
        obj.drinkRecords = mutableListOf<DrinkRecord>()
        for (listItem in drinkRecords) {
            obj.drinkRecords.add(cloneField(listItem))
        }
        obj.targetVolume = cloneField(targetVolume)
        obj.totalVolume = cloneField(totalVolume)
        obj.percentage = cloneField(percentage)
    }

    companion object {
        /**
         * A null input yields an empty list, not null.
         */
        fun getDrinkInfoJsonArrayMap(modelObjectList: List<DrinkInfo>?): List<Map<String, Any>> {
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
         * Maps the list property name to its element class; drinkRecords is the only collection
         * property in this model.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            componentTypes["drinkRecords"] = DrinkRecord::class.java
            return componentTypes
        }
    }
}
