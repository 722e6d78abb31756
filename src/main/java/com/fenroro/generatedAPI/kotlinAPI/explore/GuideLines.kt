/*
 * Models a guideline: a description, a calorie count and a required list of GuideDetail entries,
 * all read from one JSON object. The constructor parses guide_details one element at a time
 * through GuideDetail's JSON constructor, so a single bad entry fails the whole parse. getJsonMap
 * nests each detail's map under guide_details. clone rebuilds the list entry by entry through
 * cloneField instead of sharing it.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

data class GuideLines(
        // Placeholder constructor property; the model fields are set from JSON or through setters
        private var unused: Int = 0
): APIModelBase<GuideLines>(), Serializable, Cloneable
{
    lateinit var description: String
    var calories: Int = 0
    // The JSON constructor either fills this or throws; an empty array yields an empty list, not
    // an error.
    lateinit var guideDetails: MutableList<GuideDetail>

    constructor(obj: JSONObject)
    : this() {
        if (obj.has("description") && !obj.isNull("description")) {
            description = obj.getString("description")
        } else {
            throw ParameterCheckFailException("description is missing in model GuideLines")
        }
        if (obj.has("calories") && !obj.isNull("calories")) {
            // org.json's getInt converts numeric values, so a calories value of 250.7 is stored as
            // 250.
            calories = obj.getInt("calories")
        } else {
            throw ParameterCheckFailException("calories is missing in model GuideLines")
        }
        if (obj.has("guide_details") && !obj.isNull("guide_details")) {
            val jsonArray = obj.getJSONArray("guide_details")
            guideDetails = mutableListOf()
            for (i in 0..(jsonArray.length() - 1)) {
                // An empty nested array stands in for an empty object, which GuideDetail then
                // rejects because it has no description.
                val jObj = jsonArray.let { j -> if (j[i] is JSONArray && (j[i] as JSONArray).length() == 0) JSONObject() else j[i] }
                val objVal = GuideDetail(jObj as JSONObject)
                guideDetails.add(objVal)
            }
        } else {
            throw ParameterCheckFailException("guideDetails is missing in model GuideLines")
        }
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any>
    {
        val map = HashMap<String, Any>()
        map["description"] = description
        map["calories"] = calories
        // Delegates to GuideDetail's helper, giving a list of maps that each hold description and
        // count.
        map["guide_details"] = GuideDetail.getGuideDetailJsonArrayMap(guideDetails)
        return map
    }

    override fun getJsonMap(): Map<String, Any>
    {
        return getJsonMap(false)
    }

    companion object {

        fun getComponentTypes(): Map<String, Class<*>>
        {
            val componentType = HashMap<String, Class<*>>()
            // Keyed by the Kotlin property name, not the JSON key guide_details, and mapped to the
            // list's element type.
            componentType["guideDetails"] = GuideDetail::class.java
            return componentType
        }


        fun getGuideLinesJsonArrayMap(array: List<GuideLines>?): List<Map<String, Any>>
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
        if (other !is GuideLines) {
            return false
        }

        if (description != other.description) return false
        if (calories != other.calories) return false
        // List equality compares elements in order with GuideDetail.equals, so the same details in
        // another order are not equal.
        if (guideDetails != other.guideDetails) return false
        return true
    }

    override fun hashCode(): Int {
        var _hash_result = javaClass.hashCode()
        _hash_result = 31 * _hash_result + description.hashCode()
        _hash_result = 31 * _hash_result + calories.hashCode()
        _hash_result = 31 * _hash_result + guideDetails.hashCode()
        return _hash_result
    }

    override fun clone(): Any
    {
        val ret = GuideLines()
        cloneTo(ret)
        return ret
    }

    override fun cloneTo(ret: Any?) {
        ret as GuideLines
        super.cloneTo(ret)
        ret.description = cloneField(description)
        ret.calories = cloneField(calories)
        // A new list is created so that adding to or removing from the copy's list leaves the
        // original's list unchanged.
        ret.guideDetails = mutableListOf()
        for (field in guideDetails) {
            ret.guideDetails.add(cloneField(field))
        }
    }

}
