/*
 * Holds a nutrition summary as eaten and target amounts for calories, carbs, proteins and fats. It
 * is read from a JSON object and written back to a map with the same snake_case keys. The JSON
 * constructor needs all eight keys and throws ParameterCheckFailException for the first one that
 * is missing or null. equals, hashCode and cloneTo walk the same eight fields, and clone copies
 * into a fresh default instance. Unlike MealsDashboard it holds no lists, so getComponentTypes
 * returns an empty map.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.Serializable

/**
 * All eight fields default to 0.0, so an instance built with no arguments can be read at once,
 * without the JSON constructor.
 */
data class NutritionDashBoard(private val unused:Int = 0 ) : APIModelBase<NutritionDashBoard>(), Serializable, Cloneable {
    var caloriesEaten: Double = 0.0
    var targetCalories: Double = 0.0
    var carbsEaten: Double = 0.0
    var targetCarbs: Double = 0.0
    var proteinsEaten: Double = 0.0
    var targetProteins: Double = 0.0
    var fatsEaten: Double = 0.0
    var targetFats: Double = 0.0
    /**
     * Checks run eaten then target for each nutrient, so an object holding only the two calorie
     * keys fails with carbsEaten named. A string such as "12.5" is accepted because org.json
     * getDouble parses numeric strings, while non-numeric text throws JSONException.
     */
    constructor(obj:JSONObject) : this() {
        if(!obj.has("calories_eaten") || obj.isNull("calories_eaten"))
            throw ParameterCheckFailException("caloriesEaten is missing in model NutritionDashBoard")
        caloriesEaten = obj.getDouble("calories_eaten")
        if(!obj.has("target_calories") || obj.isNull("target_calories"))
            throw ParameterCheckFailException("targetCalories is missing in model NutritionDashBoard")
        targetCalories = obj.getDouble("target_calories")
        if(!obj.has("carbs_eaten") || obj.isNull("carbs_eaten"))
            throw ParameterCheckFailException("carbsEaten is missing in model NutritionDashBoard")
        carbsEaten = obj.getDouble("carbs_eaten")
        if(!obj.has("target_carbs") || obj.isNull("target_carbs"))
            throw ParameterCheckFailException("targetCarbs is missing in model NutritionDashBoard")
        targetCarbs = obj.getDouble("target_carbs")
        if(!obj.has("proteins_eaten") || obj.isNull("proteins_eaten"))
            throw ParameterCheckFailException("proteinsEaten is missing in model NutritionDashBoard")
        proteinsEaten = obj.getDouble("proteins_eaten")
        if(!obj.has("target_proteins") || obj.isNull("target_proteins"))
            throw ParameterCheckFailException("targetProteins is missing in model NutritionDashBoard")
        targetProteins = obj.getDouble("target_proteins")
        if(!obj.has("fats_eaten") || obj.isNull("fats_eaten"))
            throw ParameterCheckFailException("fatsEaten is missing in model NutritionDashBoard")
        fatsEaten = obj.getDouble("fats_eaten")
        if(!obj.has("target_fats") || obj.isNull("target_fats"))
            throw ParameterCheckFailException("targetFats is missing in model NutritionDashBoard")
        targetFats = obj.getDouble("target_fats")
    }
    /**
     * Keys match those the JSON constructor reads, so each eaten/target pair comes back under the
     * name it was parsed from, as the raw double with no rounding.
     */
    fun getJsonMap(keepNull : Boolean) : MutableMap<String,Any> {
        var map = mutableMapOf<String,Any>()
        map["calories_eaten"]= caloriesEaten
        map["target_calories"]= targetCalories
        map["carbs_eaten"]= carbsEaten
        map["target_carbs"]= targetCarbs
        map["proteins_eaten"]= proteinsEaten
        map["target_proteins"]= targetProteins
        map["fats_eaten"]= fatsEaten
        map["target_fats"]= targetFats
        return map
    }
    /**
     * Entry point used through the base class; it delegates with keepNull false.
     */
    override fun getJsonMap() : MutableMap<String,Any> {
        return getJsonMap(false)
    }
    /**
     * Compares the eight doubles in turn and stops at the first difference. An argument that is
     * null or of another type gives false straight away.
     */
    override fun equals(o:Any?):Boolean {
        if (o !is NutritionDashBoard) return false

        if (this.caloriesEaten != o.caloriesEaten) return false
        if (this.targetCalories != o.targetCalories) return false
        if (this.carbsEaten != o.carbsEaten) return false
        if (this.targetCarbs != o.targetCarbs) return false
        if (this.proteinsEaten != o.proteinsEaten) return false
        if (this.targetProteins != o.targetProteins) return false
        if (this.fatsEaten != o.fatsEaten) return false
        if (this.targetFats != o.targetFats) return false
        return true
    }
    override fun hashCode():Int {
        // Each of the eight fields is mixed in as 31 times the running hash plus its own hash, so
        // swapping carbsEaten and targetCarbs changes the result.
        var _hash: Int = this.javaClass.hashCode()
        _hash = 31 * _hash + caloriesEaten.hashCode()
        _hash = 31 * _hash + targetCalories.hashCode()
        _hash = 31 * _hash + carbsEaten.hashCode()
        _hash = 31 * _hash + targetCarbs.hashCode()
        _hash = 31 * _hash + proteinsEaten.hashCode()
        _hash = 31 * _hash + targetProteins.hashCode()
        _hash = 31 * _hash + fatsEaten.hashCode()
        _hash = 31 * _hash + targetFats.hashCode()
        return _hash
    }
    /**
     * Fills the new default instance through cloneTo instead of copying fields here.
     */
    override fun clone():Any {
        var obj = NutritionDashBoard()
        cloneTo(obj)
        return obj
    }
    /**
     * The cast comes first, so a target of another type throws ClassCastException before anything
     * is written. super.cloneTo runs next, then the eight fields are assigned.
     */
    override fun cloneTo(o:Any?) {
        var target:NutritionDashBoard = o as NutritionDashBoard
        super.cloneTo(target)
        target.caloriesEaten = cloneField<Double>(caloriesEaten)
        target.targetCalories = cloneField<Double>(targetCalories)
        target.carbsEaten = cloneField<Double>(carbsEaten)
        target.targetCarbs = cloneField<Double>(targetCarbs)
        target.proteinsEaten = cloneField<Double>(proteinsEaten)
        target.targetProteins = cloneField<Double>(targetProteins)
        target.fatsEaten = cloneField<Double>(fatsEaten)
        target.targetFats = cloneField<Double>(targetFats)
    }
    override fun toString(): String {
        return "NutritionDashBoard(unused=${unused})"
    }
    companion object {
        /**
         * A null list gives an empty result, and each element becomes one map in input order.
         */
        fun getNutritionDashBoardJsonArrayMap(array: List<NutritionDashBoard>?) : MutableList<MutableMap<String,Any>> {
            var array2 = mutableListOf<MutableMap<String,Any>>()
            if(array != null) {
                for(obj in array) {
                    array2.add(obj.getJsonMap())
                }
            }
            return array2
        }
        /**
         * No field here is a list, so the map has no entries.
         */
        fun getComponentTypes(): MutableMap<String, Class<*>> {
            var map = mutableMapOf<String, Class<*>>()
            return map
        }
    }
}
