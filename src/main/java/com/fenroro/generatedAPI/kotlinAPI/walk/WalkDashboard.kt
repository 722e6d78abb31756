/*
 * Holds the dashboard figures read from the walk-record reply: calories, active time, distance,
 * target and total steps, and an activity level. The JSONObject constructor requires all six keys
 * to be present and non-null, reads each as an int and maps level through ActivityLevel.fromValue.
 * getJsonMap writes the figures back under the same keys, using level's value. The no-argument
 * primary constructor leaves level unset, so clone relies on cloneTo to fill it. equals and
 * hashCode cover the six figures but not the constructor parameter.
 */
package com.fenroro.generatedAPI.kotlinAPI.walk

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Walk Dashboard
 * @property calories calories
 * @property activeTime total active time
 * @property distance total distance
 * @property targetSteps steps targeted
 * @property totalSteps total steps
 * @property level activity level
 */
@com.zaldanor.base.annotation.Keep
data class WalkDashboard(
        private val unused: Int = 0
) : APIModelBase<WalkDashboard>(), Serializable, Cloneable {

    /**
     * The zero defaults remain only on an instance built with the no-argument constructor.
     */
    var calories:Int = 0
    var activeTime:Int = 0
    var distance:Int = 0
    var targetSteps:Int = 0
    var totalSteps:Int = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. That means
     * getJsonMap, equals and hashCode fail on a bare WalkDashboard() until cloneTo or the JSON
     * constructor sets it.
     */
    lateinit var level:ActivityLevel

    @Throws(JSONException::class, ParameterCheckFailException::class)
    constructor(obj: JSONObject) : this() {
        // Each key is checked just before it is read, so the first missing or null key, in this
        // order, is the one reported. For example, {} fails on calories.
        if (!obj.has("calories") || obj.isNull("calories")) throw ParameterCheckFailException("calories is missing in model WalkDashboard")
        // org.json's getInt throws JSONException when the value cannot be turned into an int.
        calories = obj.getInt("calories")
        if (!obj.has("active_time") || obj.isNull("active_time")) throw ParameterCheckFailException("activeTime is missing in model WalkDashboard")
        activeTime = obj.getInt("active_time")
        if (!obj.has("distance") || obj.isNull("distance")) throw ParameterCheckFailException("distance is missing in model WalkDashboard")
        distance = obj.getInt("distance")
        if (!obj.has("target_steps") || obj.isNull("target_steps")) throw ParameterCheckFailException("targetSteps is missing in model WalkDashboard")
        targetSteps = obj.getInt("target_steps")
        if (!obj.has("total_steps") || obj.isNull("total_steps")) throw ParameterCheckFailException("totalSteps is missing in model WalkDashboard")
        totalSteps = obj.getInt("total_steps")
        if (!obj.has("level") || obj.isNull("level")) throw ParameterCheckFailException("level is missing in model WalkDashboard")
        level = ActivityLevel.fromValue(obj.getInt("level"))
    }

    /**
     * Every field is non-null, so the map always holds all six keys whatever keepNull is.
     */
    fun getJsonMap(keepNull:Boolean): Map<String, Any> {
        val value : MutableMap<String, Any> = HashMap()
        value["calories"] = calories
        value["active_time"] = activeTime
        value["distance"] = distance
        value["target_steps"] = targetSteps
        value["total_steps"] = totalSteps
        value["level"] = level.value

        return value
    }

    /**
     * Delegates to the overload with keepNull set to false, and the result is identical.
     */
    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    @Suppress("ReplaceCallWithBinaryOperator")
    override fun equals(other: Any?): Boolean {
        // The constructor parameter is not compared, so equality depends only on the six figures.
        if (other==null || other !is WalkDashboard) return false
        if (calories!=other.calories) return false
        if (activeTime!=other.activeTime) return false
        if (distance!=other.distance) return false
        if (targetSteps!=other.targetSteps) return false
        if (totalSteps!=other.totalSteps) return false
        if (level!=other.level) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in the six fields that equals compares, using the
        // usual 31 multiplier.
        var result = javaClass.hashCode()
        result = 31 * result + calories.hashCode()
        result = 31 * result + activeTime.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + targetSteps.hashCode()
        result = 31 * result + totalSteps.hashCode()
        result = 31 * result + level.hashCode()

        return result
    }

    override fun clone(): Any {
        // Starts from an empty instance whose level is unset, then lets cloneTo copy every field
        // across.
        val obj : WalkDashboard = WalkDashboard()
        this.cloneTo(obj)
        return obj
    }

    override fun cloneTo(obj: Any) {
        val item:WalkDashboard = obj as WalkDashboard
        // The base class copies its own state before this class copies its six fields.
        super.cloneTo(item)

        item.calories = cloneField(calories)
        item.activeTime = cloneField(activeTime)
        item.distance = cloneField(distance)
        item.targetSteps = cloneField(targetSteps)
        item.totalSteps = cloneField(totalSteps)
        item.level = cloneField(level)
    }

    companion object {
        /**
         * A null list gives an empty list. Otherwise each element is converted through getJsonMap
         * in the same order.
         */
        fun getWalkDashboardJsonArrayMap(array: List<WalkDashboard>?): List<Map<String, Any>> {
            val result : MutableList<Map<String, Any>> = ArrayList()

            if (array!=null) {
                for (m in array) result.add(m.getJsonMap())
            }
            return result
        }

        /**
         * Returns a new, empty map on every call.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            return HashMap()
        }
    }
}
