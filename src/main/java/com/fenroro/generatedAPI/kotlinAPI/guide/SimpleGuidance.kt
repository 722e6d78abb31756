/*
 * Models a guidance summary of four optional figures: weekly weight change, a daily FoodTracker,
 * daily walk and daily drink. Instances come from a JSONObject through the secondary constructor,
 * go back to a map through getJsonMap, and are copied through clone and cloneTo. The
 * primary-constructor value unused takes no part in equals, hashCode, the JSON map or cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.guide

import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

data class SimpleGuidance(
    
    private val unused: Int = 0


) : com.zaldanor.android.core.definition.APIModelBase<SimpleGuidance>(), java.io.Serializable, Cloneable {

    companion object {
    
        /**
         * A null list yields an empty list. Each element is written with null fields left out.
         */
        fun getSimpleGuidanceJsonArrayMap(objs: List<SimpleGuidance>?): List<Map<String, Any?>> {
            if (objs == null) {
                return listOf<Map<String, Any?>>()
            }
            return objs.map { it.getJsonMap() }
        }

        /**
         * The getter builds a new empty map on every access, so a caller that mutates it changes
         * no shared state.
         */
        val componentTypes: Map<String, Class<*>> get() = HashMap<String, Class<*>>()
    }

    var weeklyWeightChanged: Double? = null

    var dailyEaten: FoodTracker? = null

    var dailyWalk: Int? = null

    var dailyDrink: Double? = null

    /**
     * Each key that is absent or JSON null leaves its field null. For daily_walk, org.json's
     * getInt truncates a fractional number, so 2.7 becomes 2.
     */
    constructor(obj: JSONObject) : this() {
        with(obj) {
                        if (has("weekly_weight_changed") && !isNull("weekly_weight_changed")) {
                weeklyWeightChanged = getDouble("weekly_weight_changed")
            } else {
                weeklyWeightChanged = null
            }
            if (has("daily_eaten") && !isNull("daily_eaten")) {
                var fieldJson = get("daily_eaten")
                // An empty JSON array is treated as an empty object
                if (fieldJson is JSONArray && fieldJson.length() == 0) {
                    fieldJson = JSONObject()
                }
                dailyEaten = FoodTracker((fieldJson as JSONObject))
            } else {
                dailyEaten = null
            }
            if (has("daily_walk") && !isNull("daily_walk")) {
                dailyWalk = getInt("daily_walk")
            } else {
                dailyWalk = null
            }
            if (has("daily_drink") && !isNull("daily_drink")) {
                dailyDrink = getDouble("daily_drink")
            } else {
                dailyDrink = null
            }
        }
    }

    // Null fields are only written when keepNull is set
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        if (weeklyWeightChanged != null) {
            map.put("weekly_weight_changed", weeklyWeightChanged!!)
        } else if (keepNull) {
            map.put("weekly_weight_changed", null)
        }
        if (dailyEaten != null) {
            // The nested tracker is written with its own no-argument getJsonMap, so keepNull is
            // not passed down to it.
            map.put("daily_eaten", dailyEaten!!.getJsonMap())
        } else if (keepNull) {
            map.put("daily_eaten", null)
        }
        if (dailyWalk != null) {
            map.put("daily_walk", dailyWalk!!)
        } else if (keepNull) {
            map.put("daily_walk", null)
        }
        if (dailyDrink != null) {
            map.put("daily_drink", dailyDrink!!)
        } else if (keepNull) {
            map.put("daily_drink", null)
        }
        return map
    }

    /**
     * Null fields are left out. For example, with only dailyWalk = 5000 set, the result is
     * {"daily_walk": 5000}.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * Compares only the four body fields, so instances that differ only in unused are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SimpleGuidance) {
            return false
        }
        if (weeklyWeightChanged != other.weeklyWeightChanged) {
            return false
        }
if (dailyEaten != other.dailyEaten) {
            return false
        }
if (dailyWalk != other.dailyWalk) {
            return false
        }
if (dailyDrink != other.dailyDrink) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        with(weeklyWeightChanged) {
            result = 31 * result + (this?.hashCode() ?: 0)
        }
                result = 31 * result + (dailyEaten?.hashCode() ?: 0)
                result = 31 * result + (dailyWalk?.hashCode() ?: 0)
                result = 31 * result + (dailyDrink?.hashCode() ?: 0)
        return result
    }

    public override fun clone(): Any {
        // The fresh instance takes the default unused value of 0. cloneTo then fills in the four
        // fields after the base class has copied its own state.
        val obj = SimpleGuidance()
        cloneTo(obj)
        return obj
    }
    protected override fun cloneTo(o: Any) {
        val obj = o as SimpleGuidance
        super.cloneTo(obj)
        obj.weeklyWeightChanged = weeklyWeightChanged?.let{cloneField(it)}
        obj.dailyEaten = dailyEaten?.let{cloneField(it)}
        obj.dailyWalk = dailyWalk?.let{cloneField(it)}
        obj.dailyDrink = dailyDrink?.let{cloneField(it)}
    }
}
