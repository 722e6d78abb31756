/*
 * Holds five calorie and BMI figures read from a JSON object, all of them required. The JSON
 * constructor reads cal_left, cal_total, cal_eaten, cal_burned and bmi as doubles. It throws
 * ParameterCheckFailException at the first of these that is absent or null, so the keys after it
 * are never read. getJsonMap writes the same five keys back, equals and hashCode cover the same
 * five values, and clone fills a bare instance through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException

import java.io.Serializable

import org.json.JSONObject

data class CaloriesDashboard internal constructor(
    private val unused: Int = 0
) : APIModelBase<CaloriesDashboard>(), Serializable, Cloneable {
    /**
     * These 0.0 defaults remain only on an instance made with the bare constructor; the JSON
     * constructor overwrites all five or throws.
     */
    var calLeft: Double = 0.0
    var calTotal: Double = 0.0
    var calEaten: Double = 0.0
    var calBurned: Double = 0.0
    var bmi: Double = 0.0


    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        run {
            if ((obj.has("cal_left") && !obj.isNull("cal_left"))) {
                this.calLeft = obj.getDouble("cal_left")
            } else {
                throw ParameterCheckFailException("calLeft is missing in model CaloriesDashboard")
            }
        }
        run {
            if ((obj.has("cal_total") && !obj.isNull("cal_total"))) {
                this.calTotal = obj.getDouble("cal_total")
            } else {
                throw ParameterCheckFailException("calTotal is missing in model CaloriesDashboard")
            }
        }
        run {
            if ((obj.has("cal_eaten") && !obj.isNull("cal_eaten"))) {
                this.calEaten = obj.getDouble("cal_eaten")
            } else {
                throw ParameterCheckFailException("calEaten is missing in model CaloriesDashboard")
            }
        }
        run {
            if ((obj.has("cal_burned") && !obj.isNull("cal_burned"))) {
                this.calBurned = obj.getDouble("cal_burned")
            } else {
                throw ParameterCheckFailException("calBurned is missing in model CaloriesDashboard")
            }
        }
        run {
            if ((obj.has("bmi") && !obj.isNull("bmi"))) {
                this.bmi = obj.getDouble("bmi")
            } else {
                throw ParameterCheckFailException("bmi is missing in model CaloriesDashboard")
            }
        }
    }

    /**
     * keepNull has no effect here because no property is nullable, so the map always holds exactly
     * five entries.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val map =  HashMap<String, Any>()
        map["cal_left"] = this.calLeft as Any
        map["cal_total"] = this.calTotal as Any
        map["cal_eaten"] = this.calEaten as Any
        map["cal_burned"] = this.calBurned as Any
        map["bmi"] = this.bmi as Any
        return map
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CaloriesDashboard) {
            return false
        }
        if (this.calLeft != other.calLeft) {
            return false
        }
        if (this.calTotal != other.calTotal) {
            return false
        }
        if (this.calEaten != other.calEaten) {
            return false
        }
        if (this.calBurned != other.calBurned) {
            return false
        }
        if (this.bmi != other.bmi) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starting from the class hash makes the result depend on the class as well as the five
        // values, each folded in as 31 * result + its Double hash.
        var result = javaClass.hashCode()
        result = 31 * result + calLeft.hashCode()
        result = 31 * result + calTotal.hashCode()
        result = 31 * result + calEaten.hashCode()
        result = 31 * result + calBurned.hashCode()
        result = 31 * result + bmi.hashCode()
        return result
    }

    /**
     * Warning: Make sure to call cloneTo() when override this function
     */
    public override fun clone(): Any {
        val o = CaloriesDashboard()
        this.cloneTo(o)
        return o
    }

    /**
     * Warning: Make sure to call cloneTo() in the parent class when override this function
     */
    override fun cloneTo(o: Any) {
        val clone = o as CaloriesDashboard
        // super.cloneTo runs first, so whatever APIModelBase copies is set before the five values
        // are copied.
        super.cloneTo(clone)
        clone.calLeft = cloneField(this.calLeft)
        clone.calTotal = cloneField(this.calTotal)
        clone.calEaten = cloneField(this.calEaten)
        clone.calBurned = cloneField(this.calBurned)
        clone.bmi = cloneField(this.bmi)
    }

    companion object {
        /**
         * Null input returns an empty list; otherwise the result holds one five-entry map per
         * element, in list order.
         */
        fun getCaloriesDashboardJsonArrayMap(array: List<CaloriesDashboard>?): List<Map<String, Any>> {
            val result = ArrayList<Map<String, Any>>()
            if (array == null) {
                return result
            }
            array.forEach { obj -> result.add(obj.getJsonMap()) }
            return result
        }

        /**
         * The map is empty because no property here is a list, unlike weekActiveDetail in
         * ActivitiesDashboard.
         */
        fun getComponentTypes(): Map<String, Class<out Any>> {
            val map =  HashMap<String, Class<out Any>>()
            return map
        }
    }
}
