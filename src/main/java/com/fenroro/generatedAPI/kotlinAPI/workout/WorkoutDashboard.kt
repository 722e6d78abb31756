/*
 * Models a workout dashboard as one required plan ActionGroup and a required list of further
 * ActionGroups. It is built from a JSONObject and written back to a map that uses the same
 * snake_case keys. The JSON constructor either fills both lateinit fields or throws. An instance
 * made with the no-arg constructor has neither field set until something assigns them, as clone
 * does through cloneTo. Reading either field before that throws
 * UninitializedPropertyAccessException. Equality, hashing and cloning cover only the two groups.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class WorkoutDashboard(
    private val unused: Int = 0
) : APIModelBase<WorkoutDashboard>(), Serializable, Cloneable {
    lateinit var planActionGroup: ActionGroup
    lateinit var normalActionGroups: MutableList<ActionGroup>

    companion object {
        // Maps each dashboard to its jsonMap, and a null list yields an empty list rather than
        // null.
        fun getWorkoutDashboardJsonArrayMap(array: List<WorkoutDashboard>?): List<Map<String, Any?>> {
            return array?.map { it.jsonMap } ?: ArrayList<Map<String, Any?>>()
        }
        // Reports which element class the list-valued property normalActionGroups holds, keyed by
        // the Kotlin property name.
        fun getComponentTypes() : Map<String, Class<*>> {
            return hashMapOf(
            "normalActionGroups" to ActionGroup::class.java,
        )
    }

    }

    // constructors

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // A missing key and an explicit JSON null both count as absent and stop parsing before any
        // field is set.
        if(!obj.has("plan_action_group") || obj.isNull("plan_action_group")) {
            throw ParameterCheckFailException("planActionGroup is missing in model WorkoutDashboard")
        }
        val rawObjplan_action_group = obj.get("plan_action_group")
        // An empty JSON array is read as an empty object, so "plan_action_group": [] becomes
        // ActionGroup(JSONObject()). Any other value that is not an object fails the cast with
        // ClassCastException.
        val planActionGroupObj = (if (rawObjplan_action_group is JSONArray && rawObjplan_action_group.length() == 0) JSONObject() else rawObjplan_action_group) as JSONObject
        planActionGroup = ActionGroup(planActionGroupObj)
        if(!obj.has("normal_action_groups") || obj.isNull("normal_action_groups")) {
            throw ParameterCheckFailException("normalActionGroups is missing in model WorkoutDashboard")
        }
        val normalActionGroupsArray = obj.getJSONArray("normal_action_groups")
        normalActionGroups = mutableListOf()
        // For an empty array the range is 0..-1, so the loop does not run and the list stays
        // empty.
        for (i in 0..normalActionGroupsArray.length()-1) {
            val rawObjnormal_action_groups = normalActionGroupsArray.get(i)
            val normalActionGroupsObj = (if (rawObjnormal_action_groups is JSONArray && rawObjnormal_action_groups.length() == 0) JSONObject() else rawObjnormal_action_groups) as JSONObject
            normalActionGroups.add(ActionGroup(normalActionGroupsObj))
        }
        
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val entries: MutableMap<String, Any?> = HashMap<String, Any?>()
        entries["plan_action_group"] = planActionGroup.getJsonMap()
        entries["normal_action_groups"] = ActionGroup.getActionGroupJsonArrayMap(normalActionGroups)
        
        return entries
        
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    // equals and hashcode

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is WorkoutDashboard) return false
        if (planActionGroup != other.planActionGroup) return false
        if (normalActionGroups != other.normalActionGroups) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeding with the class hash and folding in each field by 31 gives 31*(31*classHash +
        // planHash) + listHash.
        var result = this.javaClass.hashCode()
        result = 31 * result + planActionGroup.hashCode()
        result = 31 * result + normalActionGroups.hashCode()
        
        return result
    }

    // deep copy method

    public override fun clone(): Any {
        val result = WorkoutDashboard()
        cloneTo(result)
        return result
    }

    protected override fun cloneTo(o: Any) {
        val target = o as WorkoutDashboard
        super.cloneTo(target)
        target.planActionGroup = cloneField(planActionGroup) as ActionGroup
        // A new list is built so the clone and the source never share one list object, and adding
        // to or removing from one leaves the other unchanged.
        target.normalActionGroups = mutableListOf()
        for (ele in normalActionGroups) {
            target.normalActionGroups.add(cloneField(ele) as ActionGroup)
        }
        
    }

    override fun toString(): String {
        
        return "WorkoutDashboard(unused=$unused)"
    }
    
}
