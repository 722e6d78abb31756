/*
 * Maps a JSON object with a required "name" string and an optional "values" string array into a
 * model and back into a map. A missing or null name throws ParameterCheckFailException. A missing
 * or null "values" gives an empty list, so values is never null. For example, {"name":"n"} yields
 * values [], and {"name":"n","values":["a","b"]} yields ["a","b"]. clone() builds a blank instance
 * and fills it through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.creative

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

// ----- Auto-generated: DO NOT MODIFY -----

data class CreativeTag(
    private var unused: Int = 0
) : APIModelBase<CreativeTag>(), Serializable, Cloneable {

    /**
     * Unset on instances made with CreativeTag() until assigned, and reading it earlier throws.
     */
    lateinit var name: String
    var values: List<String> = emptyList()

    constructor(obj: JSONObject) : this() {
        if (obj.has("name") && !obj.isNull("name")) {
            val elem = obj.getString("name")
                this.name = elem
        } else {
            throw ParameterCheckFailException("name is missing in model CreativeTag")
        }
        if (obj.has("values") && !obj.isNull("values")) {
            val elem = obj.getJSONArray("values")
            val array = ArrayList<String>()
            // Elements are read by index, so the list keeps the JSON array's order.
            for (i in 0 until elem.length()) {
                val elemInArray = elem.getString(i)
                array.add(elemInArray)
            }
            this.values = array
        } else {
            this.values = emptyList()
        }
    }

    fun getJsonMap( keepNull: Boolean ): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["name"] = name
        // The list goes into the map as the list object itself, not converted to a JSONArray.
        map["values"] = values
        return map
    }

    override fun getJsonMap(): Map<String, Any> = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is CreativeTag) return false
        if (this.name != other.name) return false
        // List equality depends on order, so ["a","b"] and ["b","a"] make two tags unequal.
        if (this.values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        // Same scheme as equals: the class hash is folded with the name and list hashes using
        // multiplier 31, so the order of values also changes the hash.
        var result = this::class.java.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + values.hashCode()

        return result
    }

    public override fun clone(): Any {
        val newModel = CreativeTag()
        cloneTo( newModel )
        return newModel
    }

    override fun cloneTo(obj: Any?) {
        // The cast throws if obj is null or is not a CreativeTag.
        val model = obj as CreativeTag
        super.cloneTo(model)

        model.name = cloneField(this.name)
        // The same list reference is assigned to the copy instead of being passed through
        // cloneField like name.
        model.values = this.values
    }

    companion object {
        fun getComponentTypes(): MutableMap<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            return map
        }

        /**
         * A null input gives an empty list; otherwise each tag's map is added in order.
         */
        fun getCreativeTagJsonArrayMap( array : List<CreativeTag>? ): List<Map<String, Any>> {
            if (array == null) return arrayListOf()
            val list = ArrayList<Map<String, Any>>()
            array.forEach{
                list.add(it.getJsonMap())
            }
            return list
        }
    }
}
