/*
 * Holds a recipe plan as an ordered list of RecipePlanDay entries plus a start date, converted to
 * and from JSON. The JSONObject constructor requires both days and start_date, builds each day
 * through RecipePlanDay's JSON constructor, and getJsonMap turns both fields back into a map with
 * the same keys. clone, cloneTo, equals and hashCode all work over these two fields. Both fields
 * are lateinit, so they must be set before any of those methods run on an instance made with the
 * no-argument constructor.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class RecipePlan(
    private var unused: Int = 0
) : APIModelBase<RecipePlan>(), Serializable, Cloneable {

    lateinit var days: MutableList<RecipePlanDay>
    lateinit var startDate: Date

    /**
     * Builds the model from its JSON form; throws if a required key is missing
     */
    constructor(obj: JSONObject) : this() {
        if (!obj.has("days") || obj.isNull("days")) {
            throw ParameterCheckFailException("days is missing in model RecipePlan")
        }
        val daysArray = obj.getJSONArray("days")
        days = mutableListOf()
        for (i in 0 until daysArray.length()) {
            var value = daysArray[i]
            // An empty JSONArray element is treated as an empty object and becomes a RecipePlanDay
            // built from {}; any other element that is not an object fails the cast below.
            if (value is JSONArray && value.length() == 0) {
                value = JSONObject()
            }
            days.add(RecipePlanDay(value as JSONObject))
        }

        if (!obj.has("start_date") || obj.isNull("start_date")) {
            throw ParameterCheckFailException("startDate is missing in model RecipePlan")
        }
        // start_date is in seconds while Date takes milliseconds: 86400 becomes 86400000, and the
        // 1000L keeps the product in Long.
        startDate = Date(obj.getLong("start_date") * 1000L)
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["days"] = RecipePlanDay.getRecipePlanDayJsonArrayMap(days)

        // Converts back to seconds by integer division, which drops sub-second milliseconds: a
        // startDate of 1500 ms is written as 1.
        map["start_date"] = startDate.time / 1000
        return map
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    public override fun clone(): Any {
        val obj = RecipePlan()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(obj: Any?) {
        val objTmp = obj as RecipePlan
        super.cloneTo(obj)

        // days is rebuilt as a new list, so the clone's list is separate from this one.
        objTmp.days = mutableListOf()
        for (value in days) {
            objTmp.days.add(cloneField(value))
        }

        objTmp.startDate = cloneField(startDate)
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is RecipePlan) {
            // days compare in order, so the same days reordered make two plans unequal, and
            // startDate compares by its millisecond time.
            if (days != other.days) {
                return false
            }

            if (startDate != other.startDate) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var hashCode = javaClass.hashCode()
        hashCode = hashCode * 31 + days.hashCode()
        hashCode = hashCode * 31 + startDate.hashCode()
        return hashCode
    }


    companion object {
        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            map["days"] = RecipePlanDay::class.java
            return map
        }

        /**
         * A null list gives an empty list, and each plan is written through getJsonMap().
         */
        fun getRecipePlanJsonArrayMap(array: List<RecipePlan>?): List<Map<String, Any?>> {
            var value = mutableListOf<Map<String, Any?>>()
            if (array != null) {
                value = mutableListOf()
                for (item in array) {
                    value.add(item.getJsonMap())
                }
            }
            return value
        }
    }
}
