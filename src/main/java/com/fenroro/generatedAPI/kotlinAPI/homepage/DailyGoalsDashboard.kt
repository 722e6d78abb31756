/*
 * Groups up to four optional dashboard sections, each parsed into its own model from a nested JSON
 * object. The JSON constructor treats a missing or null key as an absent section and an empty JSON
 * array as an empty object. It then hands that object to the section's own constructor.
 * getJsonMap, equals, hashCode and cloneTo handle all four sections alike: each delegates to the
 * section's own method and handles null explicitly.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * contains steps,drink,meals,activities dashboard
 */
data class DailyGoalsDashboard constructor(private val unused : Int = 0) : APIModelBase<DailyGoalsDashboard>(), Serializable, Cloneable {
    var activitiesDashboard : com.fenroro.generatedAPI.kotlinAPI.homepage.ActivitiesDashboard? = null

    var mealsDashboard : com.fenroro.generatedAPI.kotlinAPI.homepage.MealsDashboard? = null

    var stepsDashboard : com.fenroro.generatedAPI.kotlinAPI.homepage.StepsDashboard? = null

    var waterDashboard : com.fenroro.generatedAPI.kotlinAPI.homepage.WaterDashboard? = null

    /**
     * The sections are independent: any subset may be present and none is required. An empty JSON
     * object therefore yields an instance with all four sections null.
     */
    constructor(obj: JSONObject) : this() {
        if(obj.has("activities_dashboard") && !obj.isNull("activities_dashboard")) {
            var activitiesDashboardTmpTmp = obj.get("activities_dashboard")
            // An empty array, such as "activities_dashboard": [], is parsed as if it were {}. A
            // non-empty array or any other non-object value fails the cast on the next line with
            // ClassCastException.
            if(activitiesDashboardTmpTmp is JSONArray && activitiesDashboardTmpTmp.length() == 0) {
                activitiesDashboardTmpTmp = JSONObject()
            }
            val activitiesDashboardTmp = activitiesDashboardTmpTmp as JSONObject
            this.activitiesDashboard = ActivitiesDashboard(activitiesDashboardTmp)
        } else {
            this.activitiesDashboard = null
        }

        if(obj.has("meals_dashboard") && !obj.isNull("meals_dashboard")) {
            var mealsDashboardTmpTmp = obj.get("meals_dashboard")
            if(mealsDashboardTmpTmp is JSONArray && mealsDashboardTmpTmp.length() == 0) {
                mealsDashboardTmpTmp = JSONObject()
            }
            val mealsDashboardTmp = mealsDashboardTmpTmp as JSONObject
            this.mealsDashboard = MealsDashboard(mealsDashboardTmp)
        } else {
            this.mealsDashboard = null
        }

        if(obj.has("steps_dashboard") && !obj.isNull("steps_dashboard")) {
            var stepsDashboardTmpTmp = obj.get("steps_dashboard")
            if(stepsDashboardTmpTmp is JSONArray && stepsDashboardTmpTmp.length() == 0) {
                stepsDashboardTmpTmp = JSONObject()
            }
            val stepsDashboardTmp = stepsDashboardTmpTmp as JSONObject
            this.stepsDashboard = StepsDashboard(stepsDashboardTmp)
        } else {
            this.stepsDashboard = null
        }

        if(obj.has("water_dashboard") && !obj.isNull("water_dashboard")) {
            var waterDashboardTmpTmp = obj.get("water_dashboard")
            if(waterDashboardTmpTmp is JSONArray && waterDashboardTmpTmp.length() == 0) {
                waterDashboardTmpTmp = JSONObject()
            }
            val waterDashboardTmp = waterDashboardTmpTmp as JSONObject
            this.waterDashboard = WaterDashboard(waterDashboardTmp)
        } else {
            this.waterDashboard = null
        }
    }

    /**
     * With keepNull false, an absent section's key is left out; with true, it is written with a
     * null value. For example, if only stepsDashboard is set, false gives one key and true gives
     * four keys, three of them null. Each present section is written through its own no-argument
     * getJsonMap(), so keepNull is not passed down to it.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val out = HashMap<String, Any?>()
        if (this.activitiesDashboard != null) {
            out.put("activities_dashboard", this.activitiesDashboard!!.getJsonMap())
        } else if (keepNull) {
            out.put("activities_dashboard", null)
        }
        if (this.mealsDashboard != null) {
            out.put("meals_dashboard", this.mealsDashboard!!.getJsonMap())
        } else if (keepNull) {
            out.put("meals_dashboard", null)
        }
        if (this.stepsDashboard != null) {
            out.put("steps_dashboard", this.stepsDashboard!!.getJsonMap())
        } else if (keepNull) {
            out.put("steps_dashboard", null)
        }
        if (this.waterDashboard != null) {
            out.put("water_dashboard", this.waterDashboard!!.getJsonMap())
        } else if (keepNull) {
            out.put("water_dashboard", null)
        }

        return out
    }

    override fun getJsonMap() = getJsonMap(false)

    /**
     * Sections are compared with their own equals, and two null sections count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null || other !is DailyGoalsDashboard) return false

        val obj = other
        if (activitiesDashboard != obj.activitiesDashboard) return false
        if (mealsDashboard != obj.mealsDashboard) return false
        if (stepsDashboard != obj.stepsDashboard) return false
        if (waterDashboard != obj.waterDashboard) return false

        return true;
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()

        // A null section adds 0, in line with equals treating two nulls as equal.
        result = 31 * result + (activitiesDashboard?.hashCode() ?: 0)
        result = 31 * result + (mealsDashboard?.hashCode() ?: 0)
        result = 31 * result + (stepsDashboard?.hashCode() ?: 0)
        result = 31 * result + (waterDashboard?.hashCode() ?: 0)

        return result
    }

    /**
     * The no-argument instance starts with every section null, and cloneTo then sets each one from
     * this object.
     */
    public override fun clone(): Any {
        val result = DailyGoalsDashboard()
        cloneTo(result)

        return result
    }

    protected override fun cloneTo(o: Any?){
        val obj = o as DailyGoalsDashboard
        super.cloneTo(obj)

        // Each present section is copied through cloneField and cast back to its type. A null
        // section stays null in the clone.
        obj.activitiesDashboard = if(this.activitiesDashboard != null) cloneField(this.activitiesDashboard!!) as ActivitiesDashboard else null

        obj.mealsDashboard = if(this.mealsDashboard != null) cloneField(this.mealsDashboard!!) as MealsDashboard else null

        obj.stepsDashboard = if(this.stepsDashboard != null) cloneField(this.stepsDashboard!!) as StepsDashboard else null

        obj.waterDashboard = if(this.waterDashboard != null) cloneField(this.waterDashboard!!) as WaterDashboard else null

    }

    /**
     * componentTypes returns a new empty map on every read, since no field here is a list.
     */
    companion object {
        /**
         * A null input gives an empty list, not null. Each element is written with keepNull false,
         * so its absent sections are left out.
         */
        fun getDailyGoalsDashboardJsonArrayMap(array: List<DailyGoalsDashboard>?): List<Map<String, Any?>> {
            var out = ArrayList<Map<String, Any?>>()
            if(array != null) {
                out = ArrayList<Map<String, Any?>>()
                for (obj in array!!) {
                    out.add(obj.getJsonMap())
                }
            }
            return out
        }

        /** get extra component types */
        val componentTypes: Map<String, Class<*>>
            get() = HashMap<String, Class<*>>()
    }
}
