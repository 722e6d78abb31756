/*
 * Holds one day of a history plan as a list of action ids, read from and written to JSON under
 * "action_ids". Parsing requires the key, getJsonMap puts the list itself into the map, and
 * equality, hashing and cloning use only actionIds.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject

/**
 * HistoryPlanDay() leaves actionIds unassigned, and reading it before the JSON constructor or
 * cloneTo sets it throws UninitializedPropertyAccessException.
 */
data class HistoryPlanDay(
    private var unused: Int = 0
) : APIModelBase<HistoryPlanDay>(), java.io.Serializable, Cloneable {

    /**
     * Action ids
     */
    lateinit var actionIds: MutableList<Long>

    constructor(obj: JSONObject) : this() {
        // A missing or null key throws ParameterCheckFailException, while an empty array gives an
        // empty list.
        if (!obj.has("action_ids") || obj.isNull("action_ids")) throw ParameterCheckFailException("actionIds is missing in model HistoryPlanDay")
        val array = obj.getJSONArray("action_ids")
        actionIds = mutableListOf()
        for (i in 0..array.length() - 1) {
            // getLong accepts numbers and numeric strings; any other element throws JSONException.
            val objItem = array.getLong(i)
            actionIds.add(objItem)
        }
    }

    fun getJsonMap(keepNull: Boolean): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // The map holds this day's own list, so a later change to that entry also changes
        // actionIds.
        map["action_ids"] = actionIds
        return map
    }

    override fun getJsonMap(): MutableMap<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is HistoryPlanDay) return false
        if (this.actionIds != other.actionIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + (actionIds.hashCode())
        return result
    }

    override fun clone(): Any {
        val obj =  HistoryPlanDay()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(o: Any) {
        val obj = o as HistoryPlanDay
        super.cloneTo(obj)
        // A new list keeps the clone's ids apart from the original's.
        obj.actionIds = mutableListOf()
        for (item in actionIds) {
            obj.actionIds.add(cloneField(item))
        }
    }

    companion object {
        /**
         * A null list gives an empty list, not null.
         */
        fun getHistoryPlanDayJsonArrayMap(array: MutableList<HistoryPlanDay>?): MutableList<MutableMap<String, Any>> {
            val historyPlanDayArrayMap = mutableListOf<MutableMap<String, Any>>()
            array?.forEach {
                historyPlanDayArrayMap.add(it.getJsonMap())
            }
            return historyPlanDayArrayMap
        }

        fun getComponentTypes() : MutableMap<String, Class<*>> {
            val map = mutableMapOf<String, Class<*>>()
            // The elements are registered as the primitive long type.
            map["actionIds"] = java.lang.Long.TYPE
            return map
        }
    }

}
