/*
 * Holds one day's goals parsed from a JSON object and turns them back into a map for
 * serialization. The JSON constructor checks and reads every key in a fixed order. It throws
 * ParameterCheckFailException on the first key that is missing or null, so the caller never
 * receives a partly filled instance. getJsonMap, equals, hashCode and cloneTo all read every
 * field. The no-argument constructor leaves the lateinit fields unset, so an instance built that
 * way must be filled first, as clone does through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * contains subscription modules, target and current steps, target and current drink, weight, unit, workout and meals descriptions
 */
data class DailyGoals constructor(private val unused : Int = 0) : APIModelBase<DailyGoals>(), Serializable, Cloneable {
    /**
     * This and the other lateinit fields are set only by the JSON constructor or by cloneTo.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var subscribeModules : MutableList<Int>

    var targetSteps : Int = 0

    var currentSteps : Int = 0

    var targetDrink : Int = 0

    var currentDrink : Int = 0

    var weight : Double = 0.0

    lateinit var unit : com.fenroro.generatedAPI.kotlinAPI.enums.Unit

    lateinit var workoutDesc : String

    lateinit var mealsDesc : String

    /**
     * Every key is mandatory, including the array and the strings. For example, an object without
     * "weight" stops here with "weight is missing in model DailyGoals", even though the earlier
     * fields were already assigned.
     */
    constructor(obj: JSONObject) : this() {
        if(!obj.has("subscribe_modules") || obj.isNull("subscribe_modules")) {
            throw ParameterCheckFailException("subscribeModules is missing in model DailyGoals")
        }

        // Each element must be readable as an int. org.json's getInt also accepts numeric strings
        // and truncates fractions, so [1, "3", 2.9] yields [1, 3, 2].
        val subscribeModulesJa = obj.getJSONArray("subscribe_modules")
        this.subscribeModules = ArrayList<Int>()
        for (i in 0 until subscribeModulesJa.length()) {

            val subscribeModulesTmp = subscribeModulesJa.getInt(i)

            this.subscribeModules!!.add(subscribeModulesTmp)
        }

        if(!obj.has("target_steps") || obj.isNull("target_steps")) {
            throw ParameterCheckFailException("targetSteps is missing in model DailyGoals")
        }

        this.targetSteps = obj.getInt("target_steps")

        if(!obj.has("current_steps") || obj.isNull("current_steps")) {
            throw ParameterCheckFailException("currentSteps is missing in model DailyGoals")
        }

        this.currentSteps = obj.getInt("current_steps")

        if(!obj.has("target_drink") || obj.isNull("target_drink")) {
            throw ParameterCheckFailException("targetDrink is missing in model DailyGoals")
        }

        this.targetDrink = obj.getInt("target_drink")

        if(!obj.has("current_drink") || obj.isNull("current_drink")) {
            throw ParameterCheckFailException("currentDrink is missing in model DailyGoals")
        }

        this.currentDrink = obj.getInt("current_drink")

        if(!obj.has("weight") || obj.isNull("weight")) {
            throw ParameterCheckFailException("weight is missing in model DailyGoals")
        }

        this.weight = obj.getDouble("weight")

        if(!obj.has("unit") || obj.isNull("unit")) {
            throw ParameterCheckFailException("unit is missing in model DailyGoals")
        }

        // unit arrives as its int code and is mapped to the enum by Unit.fromValue. getJsonMap
        // writes unit.value back out, not the enum itself.
        val unitTmp = obj.getInt("unit")
        this.unit = com.fenroro.generatedAPI.kotlinAPI.enums.Unit.fromValue(unitTmp)


        if(!obj.has("workout_desc") || obj.isNull("workout_desc")) {
            throw ParameterCheckFailException("workoutDesc is missing in model DailyGoals")
        }

        this.workoutDesc = obj.getString("workout_desc")

        if(!obj.has("meals_desc") || obj.isNull("meals_desc")) {
            throw ParameterCheckFailException("mealsDesc is missing in model DailyGoals")
        }

        this.mealsDesc = obj.getString("meals_desc")
    }

    /**
     * keepNull has no effect here: every field is required, so all nine keys are always written.
     * subscribeModules is put in as this object's own list, so editing the list through the map
     * changes this instance.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val out = HashMap<String, Any?>()
        out.put("subscribe_modules", this.subscribeModules)
        out.put("target_steps", this.targetSteps)
        out.put("current_steps", this.currentSteps)
        out.put("target_drink", this.targetDrink)
        out.put("current_drink", this.currentDrink)
        out.put("weight", this.weight)
        out.put("unit", this.unit.value)
        out.put("workout_desc", this.workoutDesc)
        out.put("meals_desc", this.mealsDesc)

        return out
    }

    override fun getJsonMap() = getJsonMap(false)

    /**
     * The data class's generated equality would look only at the constructor's unused value. Here
     * the list is compared element by element and the other fields one by one.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null || other !is DailyGoals) return false

        val obj = other
        if (subscribeModules != obj.subscribeModules) return false
        if (targetSteps != obj.targetSteps) return false
        if (currentSteps != obj.currentSteps) return false
        if (targetDrink != obj.targetDrink) return false
        if (currentDrink != obj.currentDrink) return false
        if (weight != obj.weight) return false
        if (unit != obj.unit) return false
        if (workoutDesc != obj.workoutDesc) return false
        if (mealsDesc != obj.mealsDesc) return false

        return true;
    }

    /**
     * Mixes in the same fields that equals compares, multiplying by 31 at each step, so objects
     * that are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()

        result = 31 * result + subscribeModules.hashCode()
        result = 31 * result + targetSteps.hashCode()
        result = 31 * result + currentSteps.hashCode()
        result = 31 * result + targetDrink.hashCode()
        result = 31 * result + currentDrink.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + workoutDesc.hashCode()
        result = 31 * result + mealsDesc.hashCode()

        return result
    }

    /**
     * Starts from the no-argument constructor, whose lateinit fields are unset, and relies on
     * cloneTo to assign every one of them.
     */
    public override fun clone(): Any {
        val result = DailyGoals()
        cloneTo(result)

        return result
    }

    protected override fun cloneTo(o: Any?){
        val obj = o as DailyGoals
        super.cloneTo(obj)

        // A new list is built so the clone never shares the source's list. Each element passes
        // through cloneField.
        obj.subscribeModules = ArrayList()
        for (obj_this_subscribeModules in subscribeModules) {
            val obj_subscribeModules_tmp = cloneField(obj_this_subscribeModules)
            obj.subscribeModules.add(obj_subscribeModules_tmp)
        }

        obj.targetSteps = cloneField(this.targetSteps)

        obj.currentSteps = cloneField(this.currentSteps)

        obj.targetDrink = cloneField(this.targetDrink)

        obj.currentDrink = cloneField(this.currentDrink)

        obj.weight = cloneField(this.weight)

        obj.unit = cloneField(this.unit)

        obj.workoutDesc = cloneField(this.workoutDesc)

        obj.mealsDesc = cloneField(this.mealsDesc)

    }

    companion object {
        /**
         * A null list gives an empty list, not null. Each element is written with keepNull false.
         */
        fun getDailyGoalsJsonArrayMap(array: List<DailyGoals>?): List<Map<String, Any?>> {
            var out = ArrayList<Map<String, Any?>>()
            if(array != null) {
                out = ArrayList()
                for (obj in array!!) {
                    out.add(obj.getJsonMap())
                }
            }
            return out
        }

        /** get extra component types */
        val componentTypes: Map<String, Class<*>>
            get() {
                // A new map is built on every read. It records Int as the element class of the
                // subscribeModules list field.
                val types = HashMap<String, Class<*>>()
                types.put("subscribeModules", Int::class.java)
                return types
            }
    }
}
