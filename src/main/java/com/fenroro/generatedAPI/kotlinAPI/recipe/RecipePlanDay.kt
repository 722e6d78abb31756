/*
 * Holds the four optional meal recipes of one plan day and converts them between JSON and maps.
 * The JSONObject constructor builds each meal through Recipe's own JSON constructor. getJsonMap
 * turns each present meal back into Recipe's map. equals, hashCode and cloneTo all walk the same
 * four fields in the same order, and a null meal is left out of the map unless keepNull is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class RecipePlanDay(private val unused: Int = 0): APIModelBase<RecipePlanDay>(), Serializable, Cloneable {

    var breakfast: Recipe? = null
    var lunch: Recipe? = null
    var dinner: Recipe? = null
    var snack: Recipe? = null


    companion object {
        /**
         * Maps each day through getJsonMap() in list order; a null list gives an empty list rather
         * than null.
         */
        fun getRecipePlanDayJsonArrayMap(array: List<RecipePlanDay>?): List<Map<String, Any?>> {
            val ary = mutableListOf<Map<String, Any?>>()
            array?.let{ list ->
                for (value in list) {
                    ary.add(value.getJsonMap())
                }
            }
            return ary
        }

        /**
         * No field of this model is a list, so no component types are registered and the returned
         * map is always empty.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()

            return componentTypes
        }
    }

    // An empty JSON array in place of a recipe is read as an empty object
    constructor(obj: JSONObject) : this() {
        // A missing key and an explicit JSON null both leave the meal null. Any value other than
        // an object or an empty array fails the cast with ClassCastException, so a non-empty array
        // is not accepted.
        if (obj.has("breakfast") && !obj.isNull("breakfast")) {
            breakfast = (obj.get("breakfast").let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject).let { Recipe(it) }
        }
        else {
            this.breakfast = null
        }
        if (obj.has("lunch") && !obj.isNull("lunch")) {
            lunch = (obj.get("lunch").let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject).let { Recipe(it) }
        }
        else {
            this.lunch = null
        }
        if (obj.has("dinner") && !obj.isNull("dinner")) {
            dinner = (obj.get("dinner").let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject).let { Recipe(it) }
        }
        else {
            this.dinner = null
        }
        if (obj.has("snack") && !obj.isNull("snack")) {
            snack = (obj.get("snack").let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject).let { Recipe(it) }
        }
        else {
            this.snack = null
        }
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        // The let block yields Unit, which is non-null, so the elvis branch runs only when the
        // meal is null. With keepNull the key is written with a null value; otherwise it is
        // omitted.
        breakfast?.let{ breakfast ->
            map["breakfast"] = breakfast.getJsonMap()
        } ?: if (keepNull) { map["breakfast"] = null } else null
        lunch?.let{ lunch ->
            map["lunch"] = lunch.getJsonMap()
        } ?: if (keepNull) { map["lunch"] = null } else null
        dinner?.let{ dinner ->
            map["dinner"] = dinner.getJsonMap()
        } ?: if (keepNull) { map["dinner"] = null } else null
        snack?.let{ snack ->
            map["snack"] = snack.getJsonMap()
        } ?: if (keepNull) { map["snack"] = null } else null
        return map
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(keepNull = false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RecipePlanDay) {
            return false
        }
        // Meals are compared with Recipe's equals, and two null meals count as equal.
        if (breakfast != other.breakfast) {
            return false
        }
        if (lunch != other.lunch) {
            return false
        }
        if (dinner != other.dinner) {
            return false
        }
        if (snack != other.snack) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // A null meal contributes 0. Each step multiplies the running result by 31 before adding,
        // so the same recipe in a different slot shifts the hash.
        result = result * 31 + (breakfast?.hashCode() ?: 0)
        result = result * 31 + (lunch?.hashCode() ?: 0)
        result = result * 31 + (dinner?.hashCode() ?: 0)
        result = result * 31 + (snack?.hashCode() ?: 0)
        return result
    }

    override fun clone(): Any {
        val out = RecipePlanDay()
        cloneTo(out)
        return out
    }

    override fun cloneTo(o: Any?) {
        val out = o as RecipePlanDay
        super.cloneTo(out)
        // Each non-null meal goes through cloneField and is cast back to Recipe; a null meal stays
        // null.
        out.breakfast = this.breakfast?.let{ cloneField(it) as Recipe }
        out.lunch = this.lunch?.let{ cloneField(it) as Recipe }
        out.dinner = this.dinner?.let{ cloneField(it) as Recipe }
        out.snack = this.snack?.let{ cloneField(it) as Recipe }
    }

}
