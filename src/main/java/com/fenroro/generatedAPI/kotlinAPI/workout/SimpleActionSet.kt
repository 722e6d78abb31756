/*
 * Holds a workout action set that has a required type and two optional nested groups, one for
 * actions and one for audio. The JSON constructor reads the type first, then each group, and
 * treats an empty array as an empty object. getJsonMap writes the same keys back, and keepNull
 * controls whether missing groups appear. clone starts from a blank instance and lets cloneTo copy
 * each field through cloneField.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class SimpleActionSet(private var unused:Int = 0) : APIModelBase<SimpleActionSet>(), Serializable, Cloneable {
    
    /**
     * This property is lateinit. Reading type on an instance where it was never set throws, and
     * getJsonMap, equals and hashCode all read it.
     */
    lateinit var type: ActionSetType
    var simpleActionGroup: SimpleActionGroupV2?
    var simpleAudioGroup: SimpleAudioGroupV2?

    init {
        simpleActionGroup = null
        simpleAudioGroup = null
    }
    
    constructor(obj: JSONObject) : this() {
        // A missing key and a JSON null are both rejected before either group is parsed.
        if (!obj.has("type") || obj.isNull("type")) {
            throw ParameterCheckFailException("type is missing in model SimpleActionSet")
        }
        this.type = ActionSetType.fromValue(obj.getInt("type"))
        
        var o: Any
        if (obj.has("simple_action_group") && !obj.isNull("simple_action_group")) {
            o = obj.get("simple_action_group")
            // an empty array is read as an empty object
            if (o is JSONArray && o.length() == 0) {
                o = JSONObject()
            }
            // Any value that is neither an object nor an empty array, such as [1] or 5, makes this
            // cast throw ClassCastException.
            val innerObj = o as JSONObject
            simpleActionGroup = SimpleActionGroupV2(innerObj)
        } else {
            simpleActionGroup = null
        }
        
        if (obj.has("simple_audio_group") && !obj.isNull("simple_audio_group")) {
            o = obj.get("simple_audio_group")
            if (o is JSONArray && o.length() == 0) {
                o = JSONObject()
            }
            val innerObj = o as JSONObject
            simpleAudioGroup = SimpleAudioGroupV2(innerObj)
        } else {
            simpleAudioGroup = null
        }
    }
    
    /**
     * With keepNull true, a set with only a type gives three keys, two of them null. With keepNull
     * false it gives just "type".
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        
        map["type"] = type.value
        
        if (simpleActionGroup != null) {
            map["simple_action_group"] = simpleActionGroup!!.getJsonMap()
        } else if(keepNull) {
            map["simple_action_group"] = null
        }
        
        if (simpleAudioGroup != null) {
            map["simple_audio_group"] = simpleAudioGroup!!.getJsonMap()
        } else if(keepNull) {
            map["simple_audio_group"] = null
        }
        
        return map
    }
    
    /**
     * The default leaves out absent groups instead of writing null.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }
    
    /**
     * Only type and the two groups are compared. The constructor property takes no part.
     */
    override fun equals(o:Any?) : Boolean {
        if (o == null) return false
        if (o !is SimpleActionSet) return false
        if (type != o.type) return false
        if (simpleActionGroup != o.simpleActionGroup) return false
        if (simpleAudioGroup != o.simpleAudioGroup) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (simpleActionGroup?.hashCode() ?: 0)
        result = 31 * result + (simpleAudioGroup?.hashCode() ?: 0)
        return result
    }
    
    public override fun clone(): SimpleActionSet {
        // The blank instance has no type yet. cloneTo must assign it before the clone is used.
        val cc = SimpleActionSet()
        cloneTo(cc)
        return cc
    }
    
    override fun cloneTo(o: Any?) {
        val res = o as SimpleActionSet
        // The cast throws if o is not a SimpleActionSet. The base-class state is copied before the
        // fields of this class.
        super.cloneTo(res)
        res.type = cloneField(this.type) as ActionSetType
        // A null group stays null in the copy. A group that is present is copied through
        // cloneField.
        res.simpleActionGroup = this.simpleActionGroup?.let { cloneField(it) as SimpleActionGroupV2 }
        res.simpleAudioGroup = this.simpleAudioGroup?.let { cloneField(it) as SimpleAudioGroupV2 }
    }

    companion object {
        
        /**
         * A null list gives an empty list, never null. Element order is kept.
         */
        fun getSimpleActionSetJsonArrayMap(array: List<SimpleActionSet>?) : List<Map<String, Any?>> {
            var arrayMap = ArrayList<Map<String, Any?>>()
            if (array != null) {
                arrayMap = ArrayList<Map<String, Any?>>()
                for (simpleActionSet in array) {
                    arrayMap.add(simpleActionSet.getJsonMap())
                }
            }
            return arrayMap
        }
        
        fun getComponentTypes(): Map<String, Class<*>> {
            // The map is always empty, so this model reports no component types.
            val map = HashMap<String, Class<*>>()
            return map
        }
    }

}
