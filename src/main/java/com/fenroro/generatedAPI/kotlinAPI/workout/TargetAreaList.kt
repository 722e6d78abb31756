/*
 * Models one target area: its name, cover and background image URLs, a focused area and its list
 * of action groups, read from a JSON object and written back to a map with the same snake_case
 * keys. The JSON constructor checks each required key before reading it and turns every element of
 * target_area_action_group_list into a TargetAreaActionGroup. getJsonMap reverses this: it stores
 * the enum as its integer value and hands the nested list to TargetAreaActionGroup's companion
 * helper. equals and hashCode cover all five fields, and clone builds a blank instance that
 * cloneTo fills one field at a time through cloneField.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The no-argument primary constructor leaves every lateinit field unset. Reading a field before
 * the JSON constructor or cloneTo has assigned it throws UninitializedPropertyAccessException, and
 * equals, hashCode and getJsonMap all read every field.
 */
data class TargetAreaList(private val unused: Int = 0) : APIModelBase<TargetAreaList>(), Serializable,
        Cloneable {
    lateinit var name: String
    lateinit var coverImageUrl: String
    lateinit var backgroundImageUrl: String
    lateinit var focusedArea: FocusedArea
    lateinit var targetAreaActionGroupList: MutableList<TargetAreaActionGroup>


    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // A key counts as missing when it is absent or holds JSON null. Either case stops parsing
        // with ParameterCheckFailException before any later field is read.
        if (!obj.has("name") || obj.isNull("name")) throw ParameterCheckFailException("name is missing in model TargetAreaList")
        name = obj.getString("name")
        if (!obj.has("cover_image_url") || obj.isNull("cover_image_url")) throw ParameterCheckFailException("coverImageUrl is missing in model TargetAreaList")
        coverImageUrl = obj.getString("cover_image_url")
        if (!obj.has("background_image_url") || obj.isNull("background_image_url")) throw ParameterCheckFailException("backgroundImageUrl is missing in model TargetAreaList")
        backgroundImageUrl = obj.getString("background_image_url")
        if (!obj.has("focused_area") || obj.isNull("focused_area")) throw ParameterCheckFailException("focusedArea is missing in model TargetAreaList")
        // The value must convert to an int, or getInt throws JSONException. The number is then
        // mapped to the enum through FocusedArea.fromValue.
        focusedArea = FocusedArea.fromValue(obj.getInt("focused_area"))
        if (!obj.has("target_area_action_group_list") || obj.isNull("target_area_action_group_list")) throw ParameterCheckFailException("targetAreaActionGroupList is missing in model TargetAreaList")
        val arrtargetAreaActionGroupList = obj.getJSONArray("target_area_action_group_list")
        targetAreaActionGroupList = arrayListOf()
        // For an empty array the range is 0..-1, which is empty, so the list stays empty; for
        // length 3 the indices run 0, 1, 2.
        for (i in 0..arrtargetAreaActionGroupList.length() - 1) {
            var jo = arrtargetAreaActionGroupList.get(i)
            // An empty JSONArray in an object slot is replaced with an empty JSONObject, so the
            // cast below succeeds. Any other non-object element fails the cast with
            // ClassCastException.
            if (jo is JSONArray && jo.length() == 0)
                jo = JSONObject()
            val item = TargetAreaActionGroup(jo as JSONObject)
            targetAreaActionGroupList.add(item)
        }

    }

    fun getJsonMap(keepNull: Boolean): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()

        map["name"] = name
        map["cover_image_url"] = coverImageUrl
        map["background_image_url"] = backgroundImageUrl
        map["focused_area"] = focusedArea.value
        // The nested groups become a list of maps, so the result holds only maps, lists, strings
        // and numbers.
        map["target_area_action_group_list"] = TargetAreaActionGroup.getTargetAreaActionGroupJsonArrayMap(targetAreaActionGroupList)
        return map
    }

    override fun getJsonMap(): MutableMap<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is TargetAreaList) return false

        val _other: TargetAreaList = other

        if (name != _other.name) return false
        if (coverImageUrl != _other.coverImageUrl) return false
        if (backgroundImageUrl != _other.backgroundImageUrl) return false
        if (focusedArea != _other.focusedArea) return false
        // List equality compares the elements pairwise and in order through
        // TargetAreaActionGroup.equals, so the same groups in a different order are unequal.
        return if (targetAreaActionGroupList != _other.targetAreaActionGroupList) false else true
    }


    override fun hashCode(): Int {
        // Seeding with the class hash and folding in each field by 31 follows the same field order
        // as equals. Equal objects therefore produce equal hashes.
        var result = this.javaClass.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverImageUrl.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + focusedArea.hashCode()
        result = 31 * result + targetAreaActionGroupList.hashCode()
        return result
    }

    public override fun clone(): Any {
        val model = TargetAreaList()
        this.cloneTo(model)
        return model
    }

    override fun cloneTo(o: Any) {
        val _o = o as TargetAreaList
        // The copy is passed to APIModelBase.cloneTo before this class's own fields are assigned.
        super.cloneTo(_o)
        _o.name = cloneField(name)
        _o.coverImageUrl = cloneField(coverImageUrl)
        _o.backgroundImageUrl = cloneField(backgroundImageUrl)
        _o.focusedArea = cloneField(focusedArea)
        // A new list is created so that the copy never shares the original's list. Each element is
        // passed through cloneField on its own.
        _o.targetAreaActionGroupList = mutableListOf()
        for (item in targetAreaActionGroupList) {
            _o.targetAreaActionGroupList.add(cloneField(item))
        }
    }

    override fun toString(): String {
        return "TargetAreaList(unused=$unused)"
    }

    companion object {

        /**
         * A null argument yields an empty list, not null. Each element is converted through its
         * jsonMap property, which is the Kotlin view of getJsonMap().
         */
        fun getTargetAreaListJsonArrayMap(`as`: MutableList<TargetAreaList>?): MutableList<MutableMap<String, Any>> {
            var mutableList = mutableListOf<MutableMap<String, Any>>()
            if (`as` != null) {
                mutableList = mutableListOf()
                for (aTargetAreaList in `as`) {
                    mutableList.add(aTargetAreaList.jsonMap)
                }
            }

            return mutableList
        }

        /**
         * The map is keyed by the Kotlin property name, not the JSON key, and gives the element
         * class of the list field.
         */
        fun getComponentTypes(): MutableMap<String, Class<out Any>> {
            val types = mutableMapOf<String, Class<out Any>>()
            types["targetAreaActionGroupList"] = TargetAreaActionGroup::class.java
            return types
        }

    }

}
