/*
 * Holds four nutrient totals, all required, that are parsed from a JSON object and written back
 * out as a key map. The JSON constructor is the only place that checks input. getJsonMap, equals,
 * hashCode and cloneTo each cover the same four fields in the same order.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class CalculateInfo constructor(
    private val unused: Int = 0
) : APIModelBase<CalculateInfo>(), Serializable, Cloneable {

    /**
     * These 0.0 defaults remain only on instances built with CalculateInfo(), such as the target
     * object in clone before cloneTo runs.
     */
    public var calories: Double = 0.0
    public var carbs: Double = 0.0
    public var proteins: Double = 0.0
    public var fats: Double = 0.0

    /**
     * Keys are checked in the order calories, carbs, proteins, fats, and the first that is absent
     * or JSON null throws. So an object missing both carbs and fats reports carbs.
     */
    constructor(obj: JSONObject) : this() {
        if (obj.has("calories") && !obj.isNull("calories")) {
            calories = obj.getDouble("calories")
        } else {
            throw ParameterCheckFailException("calories is missing in model CalculateInfo")
        }
        if (obj.has("carbs") && !obj.isNull("carbs")) {
            carbs = obj.getDouble("carbs")
        } else {
            throw ParameterCheckFailException("carbs is missing in model CalculateInfo")
        }
        if (obj.has("proteins") && !obj.isNull("proteins")) {
            proteins = obj.getDouble("proteins")
        } else {
            throw ParameterCheckFailException("proteins is missing in model CalculateInfo")
        }
        if (obj.has("fats") && !obj.isNull("fats")) {
            fats = obj.getDouble("fats")
        } else {
            throw ParameterCheckFailException("fats is missing in model CalculateInfo")
        }
    }

    /**
     * All four fields are non-null doubles, so every key is written on each call.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["calories"] = calories
        result["carbs"] = carbs
        result["proteins"] = proteins
        result["fats"] = fats
        return result
    }

    override fun getJsonMap(): Map<String, Any> = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
        when (other) {
            is CalculateInfo -> {
                if (this.calories != other.calories) return false
                if (this.carbs != other.carbs) return false
                if (this.proteins != other.proteins) return false
                if (this.fats != other.fats) return false
                return true
            }
            else -> return false
        }
    }

    /**
     * Mixes the class hash with each field using a factor of 31, over the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + calories.hashCode()
        result = result * 31 + carbs.hashCode()
        result = result * 31 + proteins.hashCode()
        result = result * 31 + fats.hashCode()
        return result
    }

    public override fun clone(): Any {
        val that = CalculateInfo()
        this.cloneTo(that)
        return that
    }

    /**
     * Calls super.cloneTo before copying the four fields through cloneField. An argument of any
     * other type fails the cast.
     */
    protected override fun cloneTo(o: Any?) {
        val that = o as CalculateInfo
        super.cloneTo(o)
        that.calories = cloneField(this.calories)
        that.carbs = cloneField(this.carbs)
        that.proteins = cloneField(this.proteins)
        that.fats = cloneField(this.fats)
    }


    companion object {
        /**
         * Returns a new empty list for null, and otherwise one map per element in list order.
         */
        fun getCalculateInfoJsonArrayMap(array: List<CalculateInfo>?) : List<Map<String, Any>> {
            if (array != null) {

                val newArray = ArrayList<Map<String, Any>>()
                for (value in array) {
                    newArray.add(value.getJsonMap())
                }

                return newArray
            } else {
                return ArrayList()
            }
        }
        /**
         * Builds a new, empty map on every call.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val result = HashMap<String, Class<*>>()

            return result
        }

    }
}
