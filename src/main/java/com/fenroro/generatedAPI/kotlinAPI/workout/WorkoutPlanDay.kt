/*
 * Models one day of a workout plan: a required rest flag and action-set type, plus an optional
 * ActionGroupV2 and an optional list of Audio entries. Parsing throws for a missing or null
 * is_rest or type. It leaves actionGroup and audios null when their keys are missing or null.
 * getJsonMap(keepNull) follows the same split: required fields are always written, and optional
 * ones are written when set and otherwise either omitted or written as explicit nulls. Equality,
 * hashing and cloning treat a null optional field as a value of its own.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class WorkoutPlanDay(
    private val unused: Int = 0
) : APIModelBase<WorkoutPlanDay>(), Serializable, Cloneable {
    /**
     * Defaults to false, but the JSON constructor always overwrites it because is_rest is
     * required.
     */
    var isRest: Boolean = false
    lateinit var type: ActionSetType
    var actionGroup: ActionGroupV2? = null
    var audios: MutableList<Audio>? = null

    companion object {
        fun getWorkoutPlanDayJsonArrayMap(array: List<WorkoutPlanDay>?): List<Map<String, Any?>> {
            return array?.map { it.jsonMap } ?: ArrayList<Map<String, Any?>>()
        }
        fun getComponentTypes() : Map<String, Class<*>> {
            return hashMapOf(
            "audios" to Audio::class.java,
        )
    }

    }

    // constructors

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        if(!obj.has("is_rest") || obj.isNull("is_rest")) {
            throw ParameterCheckFailException("isRest is missing in model WorkoutPlanDay")
        }
        isRest = parseBoolean(obj, "is_rest")
        if(!obj.has("type") || obj.isNull("type")) {
            throw ParameterCheckFailException("type is missing in model WorkoutPlanDay")
        }
        type = ActionSetType.fromValue(obj.getInt("type"))
        if (obj.has("action_group") && !obj.isNull("action_group")) {
            val rawObjaction_group = obj.get("action_group")
            // As in list items, "action_group": [] becomes an empty ActionGroupV2 rather than
            // leaving the field null.
            val actionGroupObj = (if (rawObjaction_group is JSONArray && rawObjaction_group.length() == 0) JSONObject() else rawObjaction_group) as JSONObject
            actionGroup = ActionGroupV2(actionGroupObj)
        }
        if (obj.has("audios") && !obj.isNull("audios")) {
            val audiosArray = obj.getJSONArray("audios")
            // An empty audios array yields an empty list, which stays distinct from null in
            // getJsonMap, equals and hashCode.
            audios = mutableListOf()
            for (i in 0..audiosArray.length()-1) {
                val rawObjaudios = audiosArray.get(i)
                val audiosObj = (if (rawObjaudios is JSONArray && rawObjaudios.length() == 0) JSONObject() else rawObjaudios) as JSONObject
                audios!!.add(Audio(audiosObj))
            }
        }
        
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val entries: MutableMap<String, Any?> = HashMap<String, Any?>()
        // The flag is written as 1 or 0, not as a JSON boolean.
        entries["is_rest"] = if (isRest == true) 1 else 0
        entries["type"] = type.value
        if (actionGroup != null) {
            entries["action_group"] = actionGroup?.getJsonMap()
            
        } else {
            // With keepNull the key is present with a null value, and without it the key is left
            // out. For example, getJsonMap() on a day with no action group and no audios gives
            // only is_rest and type.
            if (keepNull) {
                entries["action_group"] = null
                
            }
            
        }
        if (audios != null) {
            entries["audios"] = Audio.getAudioJsonArrayMap(audios!!)
            
        } else {
            if (keepNull) {
                entries["audios"] = null
                
            }
            
        }
        return entries
        
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    // equals and hashcode

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is WorkoutPlanDay) return false
        if (isRest != other.isRest) return false
        if (type != other.type) return false
        if (actionGroup != other.actionGroup) return false
        if (audios != other.audios) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        result = 31 * result + isRest.hashCode()
        result = 31 * result + type.hashCode()
        // A null optional field contributes 0 to the running hash.
        result = 31 * result + (actionGroup?.hashCode() ?: 0)
        result = 31 * result + (audios?.hashCode() ?: 0)
        return result
    }

    // deep copy method

    public override fun clone(): Any {
        val result = WorkoutPlanDay()
        cloneTo(result)
        return result
    }

    protected override fun cloneTo(o: Any) {
        val target = o as WorkoutPlanDay
        super.cloneTo(target)
        target.isRest = cloneField(isRest) as Boolean
        target.type = cloneField(type) as ActionSetType
        // A null action group stays null in the clone instead of being passed to cloneField.
        target.actionGroup = if (actionGroup != null) cloneField(actionGroup!!) as ActionGroupV2 else null
        if (audios == null) {
            target.audios = null
        } else {
            // The clone gets its own audio list, so list changes on one side do not show on the
            // other.
            target.audios = mutableListOf()
            for (ele in audios!!) {
                target.audios!!.add(cloneField(ele) as Audio)
            }
        }
    }

    override fun toString(): String {
        
        return "WorkoutPlanDay(unused=$unused)"
    }
    
}
