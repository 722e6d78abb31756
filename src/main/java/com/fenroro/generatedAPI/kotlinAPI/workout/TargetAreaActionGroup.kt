/*
 * Maps a JSON object to a target-area action group and back. The group carries a key, a name,
 * cover and background URLs, a list of integer action IDs, a duration and a burned-calorie count,
 * and every one of them is required. The JSONObject constructor checks each key in declaration
 * order and throws on the first one that is absent or null. getJsonMap writes every property back
 * under its snake_case JSON name. clone creates a blank instance and fills it through cloneTo, and
 * the companion maps lists of groups and reports the element type of the ID list.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException

import java.io.Serializable

import org.json.JSONObject

/**
 * equals, hashCode, the map and cloning cover the seven body properties, never the unused
 * constructor parameter. The lateinit strings and list stay unset on a no-argument instance until
 * the JSON constructor or cloneTo assigns them.
 */
data class TargetAreaActionGroup(private var unused: Int = 0) : APIModelBase<TargetAreaActionGroup>(), Serializable, Cloneable {
    lateinit var key: String
    lateinit var name: String
    lateinit var coverUrl: String
    lateinit var backgroundUrl: String
    lateinit var actionIds: List<Int>
    var duration: Int = 0
    var burnedCal: Int = 0

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // Both a missing key and a JSON null fail. Unlike the optional URLs of a similar model,
        // here cover_url and background_url are also required, so no property can be null.
        if (!obj.has("key") || obj.isNull("key")) {
            throw ParameterCheckFailException("key is missing in model TargetAreaActionGroup")
        }
        this.key = obj.getString("key")

        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model TargetAreaActionGroup")
        }
        this.name = obj.getString("name")

        if (!obj.has("cover_url") || obj.isNull("cover_url")) {
            throw ParameterCheckFailException("coverUrl is missing in model TargetAreaActionGroup")
        }
        this.coverUrl = obj.getString("cover_url")

        if (!obj.has("background_url") || obj.isNull("background_url")) {
            throw ParameterCheckFailException("backgroundUrl is missing in model TargetAreaActionGroup")
        }
        this.backgroundUrl = obj.getString("background_url")

        if (!obj.has("action_ids") || obj.isNull("action_ids")) {
            throw ParameterCheckFailException("actionIds is missing in model TargetAreaActionGroup")
        }
        this.actionIds = obj.getJSONArray("action_ids").let { jsonArray ->
            mutableListOf<Int>().apply {
                // An array such as [3, 5] becomes the list 3, 5 in the same order. An empty array
                // gives the empty range 0..-1 and therefore an empty list. A non-numeric element
                // makes getInt throw.
                for (i in 0..jsonArray.length() - 1) {
                    add(jsonArray.getInt(i))
                }
            }
        }

        if (!obj.has("duration") || obj.isNull("duration")) {
            throw ParameterCheckFailException("duration is missing in model TargetAreaActionGroup")
        }
        this.duration = obj.getInt("duration")

        // burned_cal is checked last, so a JSON object missing both duration and burned_cal
        // reports duration.
        if (!obj.has("burned_cal") || obj.isNull("burned_cal")) {
            throw ParameterCheckFailException("burnedCal is missing in model TargetAreaActionGroup")
        }
        this.burnedCal = obj.getInt("burned_cal")
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * keepNull has no effect here, because every property is non-null once set. Both overloads
     * return the same seven keys.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["key"] = this.key
        map["name"] = this.name
        map["cover_url"] = this.coverUrl
        map["background_url"] = this.backgroundUrl
        map["action_ids"] = this.actionIds
        map["duration"] = this.duration
        map["burned_cal"] = this.burnedCal

        return map
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is TargetAreaActionGroup) {
            return false
        }
        // Properties are compared one by one. The list comparison uses List equality, so order and
        // element values must match.
        if (key != other.key) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (actionIds != other.actionIds) return false
        if (duration != other.duration) return false
        return burnedCal == other.burnedCal
    }

    override fun hashCode(): Int {
        // The class hash is the seed, and each property is folded in with a factor of 31 in the
        // same order that equals checks them.
        var result = javaClass.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + backgroundUrl.hashCode()
        result = 31 * result + actionIds.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + burnedCal.hashCode()
        return result
    }

    override fun clone(): Any {
        // The no-argument constructor leaves the lateinit properties unset. cloneTo must fill them
        // before the copy is used.
        val targetAreaActionGroup = TargetAreaActionGroup()
        cloneTo(targetAreaActionGroup)
        return targetAreaActionGroup
    }

    override fun cloneTo(o: Any?) {
        // A target that is not a TargetAreaActionGroup fails this cast before any property is
        // copied. The base class copies its own state first.
        val targetAreaActionGroup = o as TargetAreaActionGroup
        super.cloneTo(targetAreaActionGroup)
        targetAreaActionGroup.key = cloneField(this.key)
        targetAreaActionGroup.name = cloneField(this.name)
        targetAreaActionGroup.coverUrl = cloneField(this.coverUrl)
        targetAreaActionGroup.backgroundUrl = cloneField(this.backgroundUrl)
        // The copy gets a new list built element by element, so it does not share the source's
        // list object.
        targetAreaActionGroup.actionIds = mutableListOf<Int>().apply {
            for (item in this@TargetAreaActionGroup.actionIds) {
                add(cloneField(item))
            }
        }
        targetAreaActionGroup.duration = cloneField(this.duration)
        targetAreaActionGroup.burnedCal = cloneField(this.burnedCal)
    }

    companion object {
        fun getTargetAreaActionGroupJsonArrayMap(array: List<TargetAreaActionGroup>?): List<Map<String, Any?>> {
            val mapList = ArrayList<Map<String, Any?>>()
            // A null list gives an empty list of maps. The order of the input is kept.
            array?.let {
                for (targetAreaActionGroup in it) {
                    mapList.add(targetAreaActionGroup.getJsonMap())
                }
            }
            return mapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            // The key is the property name actionIds, and the value is the primitive int class of
            // its elements.
            componentTypes["actionIds"] = Int::class.javaPrimitiveType!!
            return componentTypes
        }
    }

}
