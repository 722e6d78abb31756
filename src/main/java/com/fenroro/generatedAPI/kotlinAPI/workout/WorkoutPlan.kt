/*
 * Models a workout plan as a required plan type and a required ordered list of WorkoutPlanDay
 * entries, parsed from a JSONObject and written back to a map with the same keys. The plan type
 * travels as an integer. The constructor reads it with getInt and converts it through
 * PlanType.fromValue, and getJsonMap writes back planType.value. Each day is parsed by
 * WorkoutPlanDay's own JSON constructor and serialized through its companion helper, so a day's
 * required-field rules apply inside the plan.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class WorkoutPlan(
    private val unused: Int = 0
) : APIModelBase<WorkoutPlan>(), Serializable, Cloneable {
    lateinit var planType: PlanType
    lateinit var workoutPlanDays: MutableList<WorkoutPlanDay>

    companion object {
        fun getWorkoutPlanJsonArrayMap(array: List<WorkoutPlan>?): List<Map<String, Any?>> {
            return array?.map { it.jsonMap } ?: ArrayList<Map<String, Any?>>()
        }
        fun getComponentTypes() : Map<String, Class<*>> {
            return hashMapOf(
            "workoutPlanDays" to WorkoutPlanDay::class.java,
        )
    }

    }

    // constructors

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // Both a missing key and a JSON null reject the plan before any field is set.
        if(!obj.has("plan_type") || obj.isNull("plan_type")) {
            throw ParameterCheckFailException("planType is missing in model WorkoutPlan")
        }
        // getInt also accepts a numeric string such as "2", while a non-numeric value throws
        // JSONException.
        planType = PlanType.fromValue(obj.getInt("plan_type"))
        if(!obj.has("workout_plan_days") || obj.isNull("workout_plan_days")) {
            throw ParameterCheckFailException("workoutPlanDays is missing in model WorkoutPlan")
        }
        val workoutPlanDaysArray = obj.getJSONArray("workout_plan_days")
        workoutPlanDays = mutableListOf()
        for (i in 0..workoutPlanDaysArray.length()-1) {
            val rawObjworkout_plan_days = workoutPlanDaysArray.get(i)
            // An empty array in a day's slot becomes an empty JSONObject, which WorkoutPlanDay
            // then rejects because is_rest is missing.
            val workoutPlanDaysObj = (if (rawObjworkout_plan_days is JSONArray && rawObjworkout_plan_days.length() == 0) JSONObject() else rawObjworkout_plan_days) as JSONObject
            workoutPlanDays.add(WorkoutPlanDay(workoutPlanDaysObj))
        }
        
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val entries: MutableMap<String, Any?> = HashMap<String, Any?>()
        entries["plan_type"] = planType.value
        // Days are written in list order, one map per day.
        entries["workout_plan_days"] = WorkoutPlanDay.getWorkoutPlanDayJsonArrayMap(workoutPlanDays)
        
        return entries
        
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    // equals and hashcode

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is WorkoutPlan) return false
        // Lists compare element by element in order, so the same days in a different order make
        // two plans unequal.
        if (planType != other.planType) return false
        if (workoutPlanDays != other.workoutPlanDays) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        result = 31 * result + planType.hashCode()
        result = 31 * result + workoutPlanDays.hashCode()
        
        return result
    }

    // deep copy method

    public override fun clone(): Any {
        val result = WorkoutPlan()
        cloneTo(result)
        return result
    }

    protected override fun cloneTo(o: Any) {
        val target = o as WorkoutPlan
        super.cloneTo(target)
        target.planType = cloneField(planType) as PlanType
        // The clone gets its own list, and each day passes through cloneField and is cast back to
        // WorkoutPlanDay before being added.
        target.workoutPlanDays = mutableListOf()
        for (ele in workoutPlanDays) {
            target.workoutPlanDays.add(cloneField(ele) as WorkoutPlanDay)
        }
        
    }

    override fun toString(): String {
        
        return "WorkoutPlan(unused=$unused)"
    }
    
}
