/*
 * Holds a workout category parsed from JSON: a required key and name, an optional plan type and a
 * required list of SimpleActionSet models. The JSONObject constructor checks and reads the fields
 * in order, building each nested set from its own JSONObject. getJsonMap writes the category back
 * as a map and delegates the nested list to SimpleActionSet's list mapper. getComponentTypes names
 * the element class of that list. clone makes a new instance and fills it through cloneTo, giving
 * it its own list of cloned sets.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class WorkoutCategory(
    private val unused: Int = 0
) : APIModelBase<WorkoutCategory>(), Serializable, Cloneable {
    companion object {
        fun getWorkoutCategoryJsonArrayMap(array: List<WorkoutCategory>?): List<Map<String, Any?>> {
            val tmp = mutableListOf<Map<String, Any?>>()
            if (array != null) {
                for (e in array) {
                    tmp.add(e.getJsonMap())
                }
            }
            return tmp
        }

        fun getComponentTypes(): Map<String, Class<*>?> {
            // Maps the only model-list field to its element class, SimpleActionSet.
            return mapOf("simpleActionSets" to SimpleActionSet::class.java

            )
        }
    }
    constructor(obj: JSONObject) : this() {
        if (!obj.has("key") || obj.isNull("key")) {
            throw ParameterCheckFailException("key is missing in model WorkoutCategory")
        }
        this.key = obj.getString("key")
        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model WorkoutCategory")
        }
        this.name = obj.getString("name")
        // plan_type is optional. A missing or JSON-null value gives a null planType, and any other
        // value is read as an int and handed to PlanType.fromValue.
        this.planType = if (!obj.has("plan_type") || obj.isNull("plan_type")) {
            null
        } else {
            PlanType.fromValue(obj.getInt("plan_type"))
        }
        // This check runs after key and name, so a JSON missing both name and simple_action_sets
        // reports name.
        if (!obj.has("simple_action_sets") || obj.isNull("simple_action_sets")) {
            throw ParameterCheckFailException("simpleActionSets is missing in model WorkoutCategory")
        }
        run {
            val listData1 = obj.getJSONArray("simple_action_sets")
            this.simpleActionSets = arrayListOf()
            for (array2 in 0 until listData1.length()) {
                val listData2 = listData1[array2]
                // An empty JSON array stands for an empty object
                val item = if (listData2 is JSONArray && listData2.length() == 0) JSONObject() else listData2 as JSONObject
                this.simpleActionSets.add(SimpleActionSet(item))
            }
        }
    }

    lateinit var key: String
    lateinit var name: String
    var planType: PlanType? = null
    lateinit var simpleActionSets: MutableList<SimpleActionSet>

    /**
     * keepNull only matters when planType is null: true writes "plan_type" to null, and false
     * leaves the key out. If planType.value were 3, the map would hold "plan_type" to 3 either
     * way.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "key" to this.key,
            "name" to this.name
        )
        if (this.planType != null) {
            map["plan_type"] = this.planType!!.value
        } else if (keepNull) {
            map["plan_type"] = null
        }
        // This key is always written last, after the optional plan_type.
        map["simple_action_sets"] = SimpleActionSet.getSimpleActionSetJsonArrayMap(this.simpleActionSets)
        return map
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override operator fun equals(other: Any?): Boolean {
        if (other == null || other !is WorkoutCategory) return false
        return if (this.key != other.key) false
        else if (this.name != other.name) false
        else if (this.planType != other.planType) false
        else if (this.simpleActionSets != other.simpleActionSets) false
        else true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + this.key.hashCode()
        result = 31 * result + this.name.hashCode()
        // A null planType adds 0, just as equals treats two null plan types as equal.
        result = 31 * result + (this.planType?.hashCode() ?: 0)
        result = 31 * result + this.simpleActionSets.hashCode()

        return result
    }

    override fun clone(): Any {
        val obj = WorkoutCategory()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(other: Any?) {
        other as WorkoutCategory
        super.cloneTo(other)
        other.key = cloneField(this.key)
        other.name = cloneField(this.name)
        // A null planType stays null, and only a non-null one goes through cloneField.
        other.planType = this.planType?.let { cloneField(it) }
        // A fresh list keeps the copy from sharing the source's list. Each set is cloned one by
        // one, and the !! throws NullPointerException if cloneField returns null for any of them.
        other.simpleActionSets = mutableListOf()
        for (e in this.simpleActionSets) {
            other.simpleActionSets.add(cloneField(e)!!)
        }

    }

}
