/*
 * Models one diet-log entry and converts it between a JSON object, a key-value map and copies of
 * itself. The JSONObject constructor reads snake_case keys and the getJsonMap methods write the
 * same keys back. Eating time is held as a Date in milliseconds but travels as whole seconds.
 * equals, hashCode and cloneTo each cover the same fifteen record properties. An instance made
 * with the no-argument constructor must have mealType, servingName and eatingTime set before it is
 * serialized, hashed or cloned; otherwise these lateinit reads throw.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

/**
 * 单条饮食记录
 */
data class SingleEatingRecord(private var unused: Int = 0): APIModelBase<SingleEatingRecord>(), Serializable, Cloneable {

    /**
     * 记录id
     */
    var recordId: Long? = null
    /**
     * 食物id
     */
    var foodId: Long = 0
    /**
     * 食物uid
     */
    var foodUid: Int? = null
    /**
     * 品牌名
     */
    var brandName: String? = null
    /**
     * 食物名
     */
    var name: String? = null
    /**
     * 餐别
     */
    lateinit var mealType: MealType
    /**
     * 吃的量
     */
    var eatenServing: String? = null
    /**
     * 图文描述
     */
    lateinit var servingName: String
    /**
     * 食用份数
     */
    var piecemealNumber: Int? = null
    /**
     * 食用比例
     */
    var piecemeal: Double? = null
    /**
     * 记录时间
     */
    lateinit var eatingTime: Date
    /**
     * 卡路里
     */
    var calories: Double = 0.0
    /**
     * 碳水化合物
     */
    var carbs: Double = 0.0
    /**
     * 脂肪
     */
    var fats: Double = 0.0
    /**
     * 蛋白质
     */
    var proteins: Double = 0.0

    companion object {
        /**
         * Serializes each record with the map form that drops null fields; a null list yields an
         * empty list.
         */
        fun getSingleEatingRecordJsonArrayMap(array: List<SingleEatingRecord>?): List<Map<String, Any>> {
            val list = mutableListOf<Map<String, Any>>()
            array?.forEach { list.add(it.getJsonMap()) }
            return list
        }
        
        /**
         * Returns a new empty map on each call.
         */
        fun getComponentTypes(): Map<String, Class<*>> = HashMap()
    }
    
    /**
     * Optional keys are copied only when present and not JSON null. Each required key throws
     * ParameterCheckFailException when it is absent or null, so the error names the first missing
     * field in this order: foodId, mealType, servingName, eatingTime, then the four nutrient
     * values. org.json getters can also throw when a value has the wrong type.
     */
    @Throws(Exception::class)
    constructor(obj: JSONObject): this() {
        if (obj.has("record_id") && !obj.isNull("record_id")) {
            recordId = obj.getLong("record_id")
        }
        this.foodId = if (obj.has("food_id") && !obj.isNull("food_id")) obj.getLong("food_id") else throw ParameterCheckFailException("foodId is missing in model SingleEatingRecord")
        if (obj.has("food_uid") && !obj.isNull("food_uid")) {
            foodUid = obj.getInt("food_uid")
        }
        if (obj.has("brand_name") && !obj.isNull("brand_name")) {
            brandName = obj.getString("brand_name")
        }
        if (obj.has("name") && !obj.isNull("name")) {
            name = obj.getString("name")
        }
        // The wire carries the meal type as an int code, which getJsonMap writes back through
        // mealType.value.
        this.mealType = MealType.fromValue(if (obj.has("meal_type") && !obj.isNull("meal_type")) obj.getInt("meal_type") else throw ParameterCheckFailException("mealType is missing in model SingleEatingRecord"))
        if (obj.has("eaten_serving") && !obj.isNull("eaten_serving")) {
            eatenServing = obj.getString("eaten_serving")
        }
        this.servingName = if (obj.has("serving_name") && !obj.isNull("serving_name")) obj.getString("serving_name") else throw ParameterCheckFailException("servingName is missing in model SingleEatingRecord")
        if (obj.has("piecemeal_number") && !obj.isNull("piecemeal_number")) {
            piecemealNumber = obj.getInt("piecemeal_number")
        }
        if (obj.has("piecemeal") && !obj.isNull("piecemeal")) {
            piecemeal = obj.getDouble("piecemeal")
        }
        // The wire value is in seconds, so a value of 1700000000 becomes 1700000000000 ms here.
        this.eatingTime = Date(1000L * (if (obj.has("eating_time") && !obj.isNull("eating_time")) obj.getLong("eating_time") else throw ParameterCheckFailException("eatingTime is missing in model SingleEatingRecord")))
        this.calories = if (obj.has("calories") && !obj.isNull("calories")) obj.getDouble("calories") else throw ParameterCheckFailException("calories is missing in model SingleEatingRecord")
        this.carbs = if (obj.has("carbs") && !obj.isNull("carbs")) obj.getDouble("carbs") else throw ParameterCheckFailException("carbs is missing in model SingleEatingRecord")
        this.fats = if (obj.has("fats") && !obj.isNull("fats")) obj.getDouble("fats") else throw ParameterCheckFailException("fats is missing in model SingleEatingRecord")
        this.proteins = if (obj.has("proteins") && !obj.isNull("proteins")) obj.getDouble("proteins") else throw ParameterCheckFailException("proteins is missing in model SingleEatingRecord")
    }

    /**
     * With keepNull false, null optional fields are left out of the map. With keepNull true, they
     * appear with null values. Required fields are always written.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        // The map allows null values so keepNull can store them. The unchecked cast at the end
        // means callers may still see nulls despite the non-null value type.
        val obj = HashMap<String, Any?>()
        // The map assignment inside let returns Unit, which is not null, so the run branch runs
        // only when the field itself is null.
        recordId?.let { obj["record_id"] = it } ?: run { if (keepNull) obj["record_id"] = null }
        obj["food_id"] = foodId
        foodUid?.let { obj["food_uid"] = it } ?: run { if (keepNull) obj["food_uid"] = null }
        brandName?.let { obj["brand_name"] = it } ?: run { if (keepNull) obj["brand_name"] = null }
        name?.let { obj["name"] = it } ?: run { if (keepNull) obj["name"] = null }
        obj["meal_type"] = mealType.value
        eatenServing?.let { obj["eaten_serving"] = it } ?: run { if (keepNull) obj["eaten_serving"] = null }
        obj["serving_name"] = servingName
        piecemealNumber?.let { obj["piecemeal_number"] = it } ?: run { if (keepNull) obj["piecemeal_number"] = null }
        piecemeal?.let { obj["piecemeal"] = it } ?: run { if (keepNull) obj["piecemeal"] = null }
        // Integer division truncates, so 1700000000999 ms is written as 1700000000 and the
        // milliseconds are lost on a round trip.
        obj["eating_time"] = eatingTime.time / 1000
        obj["calories"] = calories
        obj["carbs"] = carbs
        obj["fats"] = fats
        obj["proteins"] = proteins
        // null values are kept when keepNull is set
        @Suppress("UNCHECKED_CAST")
        return obj as Map<String, Any>
    }
    
    /**
     * The no-argument form used by the base type and by the list helper omits null fields.
     */
    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    /**
     * 重写equals
     */
    override fun equals(other: Any?): Boolean {
        // Equal only when all fifteen properties match, with nullable ones compared through ==, so
        // two nulls count as equal.
        if (other is SingleEatingRecord) return (recordId == other.recordId)
                                            && (foodId == other.foodId)
                                            && (foodUid == other.foodUid)
                                            && (brandName == other.brandName)
                                            && (name == other.name)
                                            && (mealType == other.mealType)
                                            && (eatenServing == other.eatenServing)
                                            && (servingName == other.servingName)
                                            && (piecemealNumber == other.piecemealNumber)
                                            && (piecemeal == other.piecemeal)
                                            && (eatingTime == other.eatingTime)
                                            && (calories == other.calories)
                                            && (carbs == other.carbs)
                                            && (fats == other.fats)
                                            && (proteins == other.proteins)
        // Any other type, or null, is never equal.
        return false
    }

    /**
     * 获取hashCode
     */
    override fun hashCode(): Int {
        // Starts from the class's hash and folds in each property with the multiplier 31 in the
        // same order equals checks them; a null nullable field adds 0.
        var hash = this::class.java.hashCode()
        hash = 31 * hash + (recordId?.hashCode()?: 0)
        hash = 31 * hash + (foodId.hashCode())
        hash = 31 * hash + (foodUid?.hashCode()?: 0)
        hash = 31 * hash + (brandName?.hashCode()?: 0)
        hash = 31 * hash + (name?.hashCode()?: 0)
        hash = 31 * hash + (mealType.hashCode())
        hash = 31 * hash + (eatenServing?.hashCode()?: 0)
        hash = 31 * hash + (servingName.hashCode())
        hash = 31 * hash + (piecemealNumber?.hashCode()?: 0)
        hash = 31 * hash + (piecemeal?.hashCode()?: 0)
        hash = 31 * hash + (eatingTime.hashCode())
        hash = 31 * hash + (calories.hashCode())
        hash = 31 * hash + (carbs.hashCode())
        hash = 31 * hash + (fats.hashCode())
        hash = 31 * hash + (proteins.hashCode())
        return hash
    }

    /**
     * Builds a blank instance whose lateinit fields are unset, then relies on cloneTo to fill
     * every field.
     */
    public override fun clone(): Any {
        val clone = SingleEatingRecord()
        cloneTo(clone)
        return clone
    }

    /**
     * The cast throws unless the argument is a SingleEatingRecord. Base-class state is copied
     * first through super.cloneTo.
     */
    override fun cloneTo(clone: Any?) {
        val target = clone as SingleEatingRecord
        super.cloneTo(target)
        // Nullable fields are passed to cloneField only when set, so a null source field stays
        // null in the target.
        target.recordId = this.recordId?.let{ cloneField(it) }
        target.foodId = cloneField(this.foodId)
        target.foodUid = this.foodUid?.let{ cloneField(it) }
        target.brandName = this.brandName?.let{ cloneField(it) }
        target.name = this.name?.let{ cloneField(it) }
        // The three lateinit fields are read directly here, so the source must have them
        // initialized.
        target.mealType = cloneField(this.mealType)
        target.eatenServing = this.eatenServing?.let{ cloneField(it) }
        target.servingName = cloneField(this.servingName)
        target.piecemealNumber = this.piecemealNumber?.let{ cloneField(it) }
        target.piecemeal = this.piecemeal?.let{ cloneField(it) }
        target.eatingTime = cloneField(this.eatingTime)
        target.calories = cloneField(this.calories)
        target.carbs = cloneField(this.carbs)
        target.fats = cloneField(this.fats)
        target.proteins = cloneField(this.proteins)
    }
}
