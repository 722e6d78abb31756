/*
 * Holds the homepage dashboard as two required nested models, one for calories and one for daily
 * goals. The JSON constructor fills both lateinit fields, and getJsonMap writes them back as maps.
 * clone builds an empty instance through the primary constructor and fills it with cloneTo. equals
 * and hashCode rely on both nested models, while toString prints only the unused field.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class HomepageDashboard(
    private var unused: Int = 0
) : APIModelBase<HomepageDashboard>(), Serializable, Cloneable {

    lateinit var caloriesDashboard: CaloriesDashboard
    lateinit var dailyGoals: DailyGoals

    constructor(obj: JSONObject) : this() {
        // calories_dashboard is checked first, so when both keys are missing the exception names
        // caloriesDashboard.
        if (!obj.has("calories_dashboard") || obj.isNull("calories_dashboard")) {
            throw ParameterCheckFailException("caloriesDashboard is missing in model HomepageDashboard")
        }
        var caloriesDashboardJson = obj["calories_dashboard"]
        // An empty array stands for an empty object
        if (caloriesDashboardJson is JSONArray && caloriesDashboardJson.length() == 0) {
            caloriesDashboardJson = JSONObject()
        }

        caloriesDashboard = CaloriesDashboard((caloriesDashboardJson as JSONObject))

        if (!obj.has("daily_goals") || obj.isNull("daily_goals")) {
            throw ParameterCheckFailException("dailyGoals is missing in model HomepageDashboard")
        }
        var dailyGoalsJson = obj["daily_goals"]
        // Same empty-array rule as above; any other non-object value fails the cast below with
        // ClassCastException.
        if (dailyGoalsJson is JSONArray && dailyGoalsJson.length() == 0) {
            dailyGoalsJson = JSONObject()
        }

        dailyGoals = DailyGoals((dailyGoalsJson as JSONObject))

    }

    override fun getJsonMap(): Map<String, Any> {
        return this.getJsonMap(false)
    }

    /**
     * The map holds exactly the two keys the constructor reads, each taken from the nested model's
     * own getJsonMap; on an instance whose fields were never set this throws
     * UninitializedPropertyAccessException.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.put("calories_dashboard", caloriesDashboard.getJsonMap())
        map.put("daily_goals", dailyGoals.getJsonMap())
        val json = map
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is HomepageDashboard) return false
        other as HomepageDashboard

        if (!(this.caloriesDashboard == other.caloriesDashboard)) {
            return false
        }
        if (!(this.dailyGoals == other.dailyGoals)) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return """HomepageDashboard(unused=${unused})"""
    }

    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + caloriesDashboard.hashCode()
        result = 31 * result + dailyGoals.hashCode()
        return result
    }

    override fun clone(): Any {
        // The primary constructor leaves both lateinit fields unset; cloneTo fills them before the
        // copy is returned.
        val clone = HomepageDashboard()
        this.cloneTo(clone)
        return clone
    }

    override fun cloneTo(o: Any?) {
        // A null or non-HomepageDashboard argument fails this cast; base-class state is copied
        // before the two nested models.
        val dashboard = o as HomepageDashboard
        super.cloneTo(dashboard)
        dashboard.caloriesDashboard = cloneField(caloriesDashboard)
        dashboard.dailyGoals = cloneField(dailyGoals)
    }

    companion object {

        fun getHomepageDashboardJsonArrayMap(array: List<HomepageDashboard>?): List<Map<String, Any>> {
            var result = ArrayList<Map<String, Any>>()
            // A null list yields an empty list; otherwise there is one map per dashboard, in list
            // order.
            if (array != null) {
                val maps = ArrayList<Map<String, Any>>()
                array.forEach {
                    maps.add(it.getJsonMap())
                }
                result = maps
            }
            val ret = result

            return ret
        }

        /**
         * Each read returns a new, empty map.
         */
        val componentTypes: Map<String, Class<*>>
            get() {
                return HashMap()
            }

    }
}
