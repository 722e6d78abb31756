/*
 * Holds a history plan as a list of days, which can be parsed from JSON or turned back into a map
 * for sending. The JSON constructor requires "history_plan_days" and builds each element through
 * HistoryPlanDay's JSON constructor, and getJsonMap reverses this through HistoryPlanDay's array
 * helper. equals and hashCode use only historyPlanDays, and cloning copies each day into a new
 * list.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONArray
import org.json.JSONObject

/**
 * HistoryPlan() leaves historyPlanDays unassigned, and reading it before the JSON constructor or
 * cloneTo sets it throws UninitializedPropertyAccessException.
 */
data class HistoryPlan(
    private var unused: Int = 0
) : APIModelBase<HistoryPlan>(), java.io.Serializable, Cloneable {

    /**
     * History plan days
     */
    lateinit var historyPlanDays: MutableList<HistoryPlanDay>

    constructor(obj: JSONObject) : this() {
        // A missing or null key throws ParameterCheckFailException, while an empty array is
        // accepted and gives an empty list.
        if (!obj.has("history_plan_days") || obj.isNull("history_plan_days")) throw ParameterCheckFailException("historyPlanDays is missing in model HistoryPlan")
        val array = obj.getJSONArray("history_plan_days")
        historyPlanDays = mutableListOf()
        for (i in 0..array.length() - 1) {
            var tempObj = array.get(i)
            // An empty array element becomes {}, which then throws in HistoryPlanDay because
            // action_ids is missing.
            if(tempObj is JSONArray && tempObj.length() == 0) tempObj = JSONObject()
            val objItem = tempObj as JSONObject
            val item = HistoryPlanDay(objItem)
            historyPlanDays.add(item)
        }
    }

    fun getJsonMap(keepNull: Boolean): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Each day becomes one map, so two days give a list of two maps, each holding its own
        // "action_ids".
        map["history_plan_days"] = HistoryPlanDay.getHistoryPlanDayJsonArrayMap(historyPlanDays)
        return map
    }

    override fun getJsonMap(): MutableMap<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is HistoryPlan) return false
        if (this.historyPlanDays != other.historyPlanDays) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + (historyPlanDays.hashCode())
        return result
    }

    override fun clone(): Any {
        val obj =  HistoryPlan()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(o: Any) {
        val obj = o as HistoryPlan
        super.cloneTo(obj)
        // A new list is assigned so the clone and the original do not share one list; each day is
        // passed through cloneField.
        obj.historyPlanDays = mutableListOf()
        for (item in historyPlanDays) {
            obj.historyPlanDays.add(cloneField(item))
        }
    }

    companion object {
        /**
         * A null list gives an empty list, not null.
         */
        fun getHistoryPlanJsonArrayMap(array: MutableList<HistoryPlan>?): MutableList<MutableMap<String, Any>> {
            val historyPlanArrayMap = mutableListOf<MutableMap<String, Any>>()
            array?.forEach {
                historyPlanArrayMap.add(it.getJsonMap())
            }
            return historyPlanArrayMap
        }

        fun getComponentTypes() : MutableMap<String, Class<*>> {
            val map = mutableMapOf<String, Class<*>>()
            map["historyPlanDays"] = HistoryPlanDay::class.java
            return map
        }
    }

}
