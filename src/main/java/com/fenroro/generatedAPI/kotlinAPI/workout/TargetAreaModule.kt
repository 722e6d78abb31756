/*
 * Models a named module holding a list of target areas, parsed from JSON and written back to a
 * map. Each element of target_area_list is built with TargetAreaList's JSON constructor. A missing
 * field in any nested entry, down to its action groups, therefore fails parsing of the whole
 * module. getJsonMap nests each entry through TargetAreaList's companion helper. equals, hashCode
 * and cloneTo handle the name and the list in the same order.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class TargetAreaModule(private val unused: Int = 0) : APIModelBase<TargetAreaModule>(), Serializable,
        Cloneable {
    lateinit var name: String
    lateinit var targetAreaList: MutableList<TargetAreaList>


    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // A key that is absent or holds JSON null raises ParameterCheckFailException before any
        // later field is read.
        if (!obj.has("name") || obj.isNull("name")) throw ParameterCheckFailException("name is missing in model TargetAreaModule")
        name = obj.getString("name")
        if (!obj.has("target_area_list") || obj.isNull("target_area_list")) throw ParameterCheckFailException("targetAreaList is missing in model TargetAreaModule")
        val arrtargetAreaList = obj.getJSONArray("target_area_list")
        targetAreaList = arrayListOf()
        // An empty array gives the empty range 0..-1, which leaves targetAreaList empty rather
        // than unset.
        for (i in 0..arrtargetAreaList.length() - 1) {
            var jo = arrtargetAreaList.get(i)
            // An empty JSONArray standing where an object belongs is treated as {}. Any other
            // non-object element throws ClassCastException at the cast.
            if (jo is JSONArray && jo.length() == 0)
                jo = JSONObject()
            val item = TargetAreaList(jo as JSONObject)
            targetAreaList.add(item)
        }

    }

    fun getJsonMap(keepNull: Boolean): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()

        map["name"] = name
        // Produces a list with one map per entry, and each map carries its own nested action-group
        // list.
        map["target_area_list"] = TargetAreaList.getTargetAreaListJsonArrayMap(targetAreaList)
        return map
    }

    override fun getJsonMap(): MutableMap<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is TargetAreaModule) return false

        val _other: TargetAreaModule = other

        if (name != _other.name) return false
        // The list comparison goes element by element through TargetAreaList.equals, which in turn
        // compares each entry's action groups.
        return if (targetAreaList != _other.targetAreaList) false else true
    }


    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        result = 31 * result + name.hashCode()
        // The list's hash depends on element order, matching the ordered comparison in equals.
        result = 31 * result + targetAreaList.hashCode()
        return result
    }

    public override fun clone(): Any {
        val model = TargetAreaModule()
        this.cloneTo(model)
        return model
    }

    override fun cloneTo(o: Any) {
        val _o = o as TargetAreaModule
        super.cloneTo(_o)
        _o.name = cloneField(name)
        // A fresh list keeps the copy independent of the original. Each entry is copied by
        // cloneField.
        _o.targetAreaList = mutableListOf()
        for (item in targetAreaList) {
            _o.targetAreaList.add(cloneField(item))
        }
    }

    override fun toString(): String {
        return "TargetAreaModule(unused=$unused)"
    }

    companion object {

        /**
         * A null argument returns an empty list. Entries are mapped in their original order.
         */
        fun getTargetAreaModuleJsonArrayMap(`as`: MutableList<TargetAreaModule>?): MutableList<MutableMap<String, Any>> {
            var mutableList = mutableListOf<MutableMap<String, Any>>()
            if (`as` != null) {
                mutableList = mutableListOf()
                for (aTargetAreaModule in `as`) {
                    mutableList.add(aTargetAreaModule.jsonMap)
                }
            }

            return mutableList
        }

        fun getComponentTypes(): MutableMap<String, Class<out Any>> {
            val types = mutableMapOf<String, Class<out Any>>()
            types["targetAreaList"] = TargetAreaList::class.java
            return types
        }

    }

}
