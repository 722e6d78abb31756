/*
 * Models one meal's dashboard entry: a meal type, four macronutrient totals and two lists of
 * nested records. The JSON constructor reads these from snake_case keys and throws
 * ParameterCheckFailException on the first key that is missing or null. It passes each list
 * element to SingleEatingRecord or NutritionalInfo. getJsonMap writes the same keys back, and
 * equals, hashCode and cloneTo all cover the same seven fields. clone starts from an empty
 * instance and relies on cloneTo to assign every lateinit field.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * The constructor parameter only gives the data class a primary constructor; equals and hashCode
 * below ignore it and look at the payload fields instead.
 */
data class MealsDashboard(private val unused:Int = 0 ) : APIModelBase<MealsDashboard>(), Serializable, Cloneable {
    /**
     * An instance made with the no-argument constructor leaves this and both lists unset until the
     * JSON constructor or cloneTo assigns them, and reading them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mealType: MealType
    var calories: Double = 0.0
    var carbs: Double = 0.0
    var fats: Double = 0.0
    var proteins: Double = 0.0
    lateinit var singleEatingRecords: MutableList<SingleEatingRecord>
    lateinit var nutritionalInfoList: MutableList<NutritionalInfo>
    /**
     * Keys are checked in declaration order, so an object lacking both carbs and fats reports
     * carbs. A present but non-numeric value passes the check and fails later in getInt or
     * getDouble with JSONException.
     */
    constructor(obj:JSONObject) : this() {
        if(!obj.has("meal_type") || obj.isNull("meal_type"))
            throw ParameterCheckFailException("mealType is missing in model MealsDashboard")
        mealType = MealType.fromValue(obj.getInt("meal_type"))
        if(!obj.has("calories") || obj.isNull("calories"))
            throw ParameterCheckFailException("calories is missing in model MealsDashboard")
        calories = obj.getDouble("calories")
        if(!obj.has("carbs") || obj.isNull("carbs"))
            throw ParameterCheckFailException("carbs is missing in model MealsDashboard")
        carbs = obj.getDouble("carbs")
        if(!obj.has("fats") || obj.isNull("fats"))
            throw ParameterCheckFailException("fats is missing in model MealsDashboard")
        fats = obj.getDouble("fats")
        if(!obj.has("proteins") || obj.isNull("proteins"))
            throw ParameterCheckFailException("proteins is missing in model MealsDashboard")
        proteins = obj.getDouble("proteins")
        if(!obj.has("single_eating_records") || obj.isNull("single_eating_records"))
            throw ParameterCheckFailException("singleEatingRecords is missing in model MealsDashboard")
        // An empty JSON array yields an empty list, not an error. Every element must end up a
        // JSONObject, so a non-empty array element fails the cast with ClassCastException.
        var array0 = obj.getJSONArray("single_eating_records")
        singleEatingRecords = mutableListOf<SingleEatingRecord>()
        if(array0.length() > 0) {
            for (i0 in 0..array0.length()-1) {
                // For [[], {...}], the first element becomes a new JSONObject, and both are then
                // passed to SingleEatingRecord the same way.
                var sub0 = array0[i0]
                // an empty array stands in for an empty object
                if(sub0 is JSONArray && (sub0 as JSONArray).length() == 0)
                    sub0 = JSONObject()
                (singleEatingRecords as MutableList<SingleEatingRecord>).add(SingleEatingRecord(sub0 as JSONObject))
            }
        }
        if(!obj.has("nutritional_info_list") || obj.isNull("nutritional_info_list"))
            throw ParameterCheckFailException("nutritionalInfoList is missing in model MealsDashboard")
        // Parsed element by element like single_eating_records above, but into NutritionalInfo.
        var array1 = obj.getJSONArray("nutritional_info_list")
        nutritionalInfoList = mutableListOf<NutritionalInfo>()
        if(array1.length() > 0) {
            for (i1 in 0..array1.length()-1) {
                var sub1 = array1[i1]
                // an empty array stands in for an empty object
                if(sub1 is JSONArray && (sub1 as JSONArray).length() == 0)
                    sub1 = JSONObject()
                (nutritionalInfoList as MutableList<NutritionalInfo>).add(NutritionalInfo(sub1 as JSONObject))
            }
        }
    }
    /**
     * Writes all seven keys the JSON constructor requires, storing mealType as its value rather
     * than the enum itself. No field here can be null, so every key is always present.
     */
    fun getJsonMap(keepNull : Boolean) : MutableMap<String,Any> {
        var map = mutableMapOf<String,Any>()
        map["meal_type"]= mealType.value
        map["calories"]= calories
        map["carbs"]= carbs
        map["fats"]= fats
        map["proteins"]= proteins
        // The nested lists are handed to the element types' companion helpers, which produce the
        // list values stored under these keys.
        map["single_eating_records"]= SingleEatingRecord.getSingleEatingRecordJsonArrayMap(singleEatingRecords)
        map["nutritional_info_list"]= NutritionalInfo.getNutritionalInfoJsonArrayMap(nutritionalInfoList)
        return map
    }
    /**
     * Base-class entry point, the same as the overload with keepNull false.
     */
    override fun getJsonMap() : MutableMap<String,Any> {
        return getJsonMap(false)
    }
    /**
     * Compares field by field and returns at the first mismatch. Lists compare in order by element
     * equality, so the same records in a different order make two instances unequal.
     */
    override fun equals(o:Any?):Boolean {
        if (o !is MealsDashboard) return false

        if (this.mealType != o.mealType) return false
        if (this.calories != o.calories) return false
        if (this.carbs != o.carbs) return false
        if (this.fats != o.fats) return false
        if (this.proteins != o.proteins) return false
        if (this.singleEatingRecords != o.singleEatingRecords) return false
        if (this.nutritionalInfoList != o.nutritionalInfoList) return false
        return true
    }
    override fun hashCode():Int {
        // Folds fields in the same order equals checks them: each step is 31 times the previous
        // hash plus the field's hash.
        var _hash: Int = this.javaClass.hashCode()
        _hash = 31 * _hash + mealType.hashCode()
        _hash = 31 * _hash + calories.hashCode()
        _hash = 31 * _hash + carbs.hashCode()
        _hash = 31 * _hash + fats.hashCode()
        _hash = 31 * _hash + proteins.hashCode()
        _hash = 31 * _hash + singleEatingRecords.hashCode()
        _hash = 31 * _hash + nutritionalInfoList.hashCode()
        return _hash
    }
    /**
     * The fresh instance's lateinit fields are unset until cloneTo assigns them.
     */
    override fun clone():Any {
        var obj = MealsDashboard()
        cloneTo(obj)
        return obj
    }
    /**
     * Throws ClassCastException if o is not a MealsDashboard. Both lists are replaced by new
     * lists, so adding or removing items on the copy leaves this instance's lists as they were;
     * each element goes through cloneField.
     */
    override fun cloneTo(o:Any?) {
        var target:MealsDashboard = o as MealsDashboard
        super.cloneTo(target)
        target.mealType = cloneField<MealType>(mealType)
        target.calories = cloneField<Double>(calories)
        target.carbs = cloneField<Double>(carbs)
        target.fats = cloneField<Double>(fats)
        target.proteins = cloneField<Double>(proteins)
        target.singleEatingRecords = mutableListOf<SingleEatingRecord>()
        for(item in singleEatingRecords){
            (target.singleEatingRecords as MutableList<SingleEatingRecord>).add(cloneField<SingleEatingRecord>(item))
        }
        target.nutritionalInfoList = mutableListOf<NutritionalInfo>()
        for(item in nutritionalInfoList){
            (target.nutritionalInfoList as MutableList<NutritionalInfo>).add(cloneField<NutritionalInfo>(item))
        }
    }
    override fun toString(): String {
        return "MealsDashboard(unused=${unused})"
    }
    companion object {
        /**
         * A null input gives an empty list rather than null, and input order is kept.
         */
        fun getMealsDashboardJsonArrayMap(array: List<MealsDashboard>?) : MutableList<MutableMap<String,Any>> {
            var array2 = mutableListOf<MutableMap<String,Any>>()
            if(array != null) {
                for(obj in array) {
                    array2.add(obj.getJsonMap())
                }
            }
            return array2
        }
        /**
         * Maps the two list property names to their element classes; scalar fields have no entry.
         */
        fun getComponentTypes(): MutableMap<String, Class<*>> {
            var map = mutableMapOf<String, Class<*>>()
            map.put("singleEatingRecords", SingleEatingRecord::class.java)
            map.put("nutritionalInfoList", NutritionalInfo::class.java)
            return map
        }
    }
}
