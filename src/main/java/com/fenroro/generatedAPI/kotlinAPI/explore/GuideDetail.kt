/*
 * Models one guide detail with a required description and a numeric count, read from a JSON object
 * where a missing or null key raises ParameterCheckFailException. getJsonMap writes the same keys
 * back. The companion turns a list of details into a list of maps for a parent's JSON. clone
 * builds an empty instance and then copies each field into it through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.Serializable

data class GuideDetail(
        // Placeholder constructor property; the model fields are set from JSON or through setters
        private var unused: Int = 0
): APIModelBase<GuideDetail>(), Serializable, Cloneable
{
    // Assigned only by the JSON constructor or cloneTo; reading it on an instance made with the
    // no-argument constructor throws until it is set.
    lateinit var description: String
    var count: Double = 0.0

    constructor(obj: JSONObject)
    : this() {
        if (obj.has("description") && !obj.isNull("description")) {
            description = obj.getString("description")
        } else {
            throw ParameterCheckFailException("description is missing in model GuideDetail")
        }
        if (obj.has("count") && !obj.isNull("count")) {
            count = obj.getDouble("count")
        } else {
            throw ParameterCheckFailException("count is missing in model GuideDetail")
        }
    }

    // Uses the same key names the JSON constructor reads, so a detail with description "a" and
    // count 2.0 maps back to those two entries.
    fun getJsonMap(keepNull: Boolean): Map<String, Any>
    {
        val map = HashMap<String, Any>()
        map["description"] = description
        map["count"] = count
        return map
    }

    override fun getJsonMap(): Map<String, Any>
    {
        return getJsonMap(false)
    }

    companion object {

        /**
         * Empty because no field here holds a list of models; GuideLines registers guideDetails in
         * its version.
         */
        fun getComponentTypes(): Map<String, Class<*>>
        {
            val componentType = HashMap<String, Class<*>>()
            return componentType
        }


        /**
         * A null list gives an empty list rather than null, so a caller can always put the result
         * into a map.
         */
        fun getGuideDetailJsonArrayMap(array: List<GuideDetail>?): List<Map<String, Any>>
        {
            val mapList = mutableListOf<Map<String, Any>>()
            if (array != null) {
                for (obj in array) {
                    mapList.add(obj.getJsonMap())
                }
            }
            return mapList
        }

    }

    override fun equals(other: Any?): Boolean
    {
        if (other == null) {
            return false
        }
        if (other !is GuideDetail) {
            return false
        }
        if (description != other.description) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + count.hashCode()
        // Mixes in the same two fields equals compares, so equal details hash alike.
        return result
    }

    override fun clone(): Any
    {
        // Uses the default placeholder argument, so description stays unset until cloneTo copies
        // it.
        val ret = GuideDetail()
        cloneTo(ret)
        return ret
    }

    override fun cloneTo(ret: Any?) {
        ret as GuideDetail
        // Lets the base class copy its own state before the two fields declared here.
        super.cloneTo(ret)
        ret.description = cloneField(description)
        ret.count = cloneField(count)
    }

}
