/*
 * Holds one workout action group (a name, media URLs, main, warm-up and cool-down action lists,
 * and integer section lists) and converts it to and from JSON. The JSONObject constructor reads
 * snake_case keys and fails when name or actions is absent or null. getJsonMap writes the same
 * keys back, so a parsed object round-trips through its map. equals and hashCode cover all twelve
 * fields, clone and cloneTo rebuild every list into a fresh ArrayList, and the companion supplies
 * per-property element types plus a helper that turns a list of groups into a list of maps.
 * Because name and actions are lateinit, an instance made with the no-argument constructor must
 * have both set before getJsonMap, equals, hashCode or cloneTo run.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The primary constructor carries only unused, so the data-class copy and component1 see nothing
 * but that value; clone is the way to duplicate the real fields. equals and hashCode are written
 * out below, so the compiler generates neither and unused plays no part in them.
 */
data class ActionGroupV2(private val unused: Int = 0) : APIModelBase<ActionGroupV2>(), Serializable, Cloneable {
    /**
     * Required. It is set by the JSON constructor or must be set by the caller; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var name: String
    var coverUrl: String? = null
    var backgroundUrl: String? = null
    /**
     * Required like name, and it is never null once set.
     */
    lateinit var actions: MutableList<ActionV2>
    /**
     * Optional lists stay null, not empty, when the key is missing or JSON null. getJsonMap uses
     * that null to decide whether to emit the key.
     */
    var warmUpActions: MutableList<ActionV2>? = null
    var coolDownActions: MutableList<ActionV2>? = null
    var nextupUrls: MutableList<String>? = null
    var countdownUrls: MutableList<String>? = null
    var backgroundMusicUrls: MutableList<String>? = null
    /**
     * Read with getInt, and registered as primitive int in getComponentTypes.
     */
    var walkingSections: MutableList<Int>? = null
    var walkingMotivationalMusicUrls: MutableList<String>? = null
    var walkingMotivationalSections: MutableList<Int>? = null

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model ActionGroupV2")
        }
        this.name = obj.getString("name")
        if (obj.has("cover_url") && !obj.isNull("cover_url")) {
            this.coverUrl = obj.getString("cover_url")
        } else {
            this.coverUrl = null
        }
        if (obj.has("background_url") && !obj.isNull("background_url")) {
            this.backgroundUrl = obj.getString("background_url")
        } else {
            this.backgroundUrl = null
        }
        if (!obj.has("actions") || obj.isNull("actions")) {
            throw ParameterCheckFailException("actions is missing in model ActionGroupV2")
        }
        val actionsJsonArray = obj.getJSONArray("actions")
        this.actions = ArrayList()
        for (i in 0 until actionsJsonArray.length()) {
            // Each element must be a JSON object. An empty array [] is treated as {}, so ActionV2
            // is built from an empty object. Any other non-object element fails the cast with
            // ClassCastException.
            var item = actionsJsonArray.get(i)
            // An empty array is read as an empty object
            if (item is JSONArray && item.length() == 0) {
                item = JSONObject()
            }
            this.actions.add(ActionV2(item as JSONObject))
        }
        // Follows the same empty-array rule as actions. A present but empty array yields an empty
        // list, which stays distinct from the null produced by a missing key.
        if (obj.has("warm_up_actions") && !obj.isNull("warm_up_actions")) {
            val warmUpActionsJsonArray = obj.getJSONArray("warm_up_actions")
            this.warmUpActions = ArrayList()
            for (i in 0 until warmUpActionsJsonArray.length()) {
                var item = warmUpActionsJsonArray.get(i)
                if (item is JSONArray && item.length() == 0) {
                    item = JSONObject()
                }
                this.warmUpActions!!.add(ActionV2(item as JSONObject))
            }
        } else {
            this.warmUpActions = null
        }
        if (obj.has("cool_down_actions") && !obj.isNull("cool_down_actions")) {
            val coolDownActionsJsonArray = obj.getJSONArray("cool_down_actions")
            this.coolDownActions = ArrayList()
            for (i in 0 until coolDownActionsJsonArray.length()) {
                var item = coolDownActionsJsonArray.get(i)
                if (item is JSONArray && item.length() == 0) {
                    item = JSONObject()
                }
                this.coolDownActions!!.add(ActionV2(item as JSONObject))
            }
        } else {
            this.coolDownActions = null
        }
        if (obj.has("nextup_urls") && !obj.isNull("nextup_urls")) {
            val nextupUrlsJsonArray = obj.getJSONArray("nextup_urls")
            this.nextupUrls = ArrayList()
            for (i in 0 until nextupUrlsJsonArray.length()) {
                // Elements are copied one by one into a new ArrayList, so the model keeps no
                // reference to the JSONArray.
                val item = nextupUrlsJsonArray.getString(i)
                this.nextupUrls!!.add(item)
            }
        } else {
            this.nextupUrls = null
        }
        if (obj.has("countdown_urls") && !obj.isNull("countdown_urls")) {
            val countdownUrlsJsonArray = obj.getJSONArray("countdown_urls")
            this.countdownUrls = ArrayList()
            for (i in 0 until countdownUrlsJsonArray.length()) {
                val item = countdownUrlsJsonArray.getString(i)
                this.countdownUrls!!.add(item)
            }
        } else {
            this.countdownUrls = null
        }
        if (obj.has("background_music_urls") && !obj.isNull("background_music_urls")) {
            val backgroundMusicUrlsJsonArray = obj.getJSONArray("background_music_urls")
            this.backgroundMusicUrls = ArrayList()
            for (i in 0 until backgroundMusicUrlsJsonArray.length()) {
                val item = backgroundMusicUrlsJsonArray.getString(i)
                this.backgroundMusicUrls!!.add(item)
            }
        } else {
            this.backgroundMusicUrls = null
        }
        if (obj.has("walking_sections") && !obj.isNull("walking_sections")) {
            val walkingSectionsJsonArray = obj.getJSONArray("walking_sections")
            this.walkingSections = ArrayList()
            for (i in 0 until walkingSectionsJsonArray.length()) {
                // getInt throws JSONException for an element it cannot read as an int, which
                // aborts the whole constructor.
                val item = walkingSectionsJsonArray.getInt(i)
                this.walkingSections!!.add(item)
            }
        } else {
            this.walkingSections = null
        }
        if (obj.has("walking_motivational_music_urls") && !obj.isNull("walking_motivational_music_urls")) {
            val walkingMotivationalMusicUrlsJsonArray = obj.getJSONArray("walking_motivational_music_urls")
            this.walkingMotivationalMusicUrls = ArrayList()
            for (i in 0 until walkingMotivationalMusicUrlsJsonArray.length()) {
                val item = walkingMotivationalMusicUrlsJsonArray.getString(i)
                this.walkingMotivationalMusicUrls!!.add(item)
            }
        } else {
            this.walkingMotivationalMusicUrls = null
        }
        if (obj.has("walking_motivational_sections") && !obj.isNull("walking_motivational_sections")) {
            val walkingMotivationalSectionsJsonArray = obj.getJSONArray("walking_motivational_sections")
            this.walkingMotivationalSections = ArrayList()
            for (i in 0 until walkingMotivationalSectionsJsonArray.length()) {
                val item = walkingMotivationalSectionsJsonArray.getInt(i)
                this.walkingMotivationalSections!!.add(item)
            }
        } else {
            this.walkingMotivationalSections = null
        }
    }

    /**
     * The default form leaves out null optional keys entirely. For example, a group with only name
     * and actions set yields a two-entry map.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * With keepNull true, every optional key is written, using null for unset values, so the map
     * always has all twelve keys. name and actions are written in both modes, and the keys match
     * the ones the JSON constructor reads.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val json = HashMap<String, Any?>()
        json["name"] = name
        if (coverUrl != null) {
            json["cover_url"] = coverUrl as Any
        } else if (keepNull) {
            json["cover_url"] = null
        }
        if (backgroundUrl != null) {
            json["background_url"] = backgroundUrl !!
        } else if (keepNull) {
            json["background_url"] = null
        }
        // Action lists are converted through ActionV2.getActionV2JsonArrayMap. The string and
        // integer lists below go into the map as this model's own list objects, so changing a list
        // taken from the map also changes the model.
        json["actions"] = ActionV2.getActionV2JsonArrayMap(actions)
        if (warmUpActions != null) {
            json["warm_up_actions"] = ActionV2.getActionV2JsonArrayMap(warmUpActions!!)
        } else if (keepNull) {
            json["warm_up_actions"] = null
        }
        if (coolDownActions != null) {
            json["cool_down_actions"] = ActionV2.getActionV2JsonArrayMap(coolDownActions!!)
        } else if (keepNull) {
            json["cool_down_actions"] = null
        }
        if (nextupUrls != null) {
            json["nextup_urls"] = nextupUrls !!
        } else if (keepNull) {
            json["nextup_urls"] = null
        }
        if (countdownUrls != null) {
            json["countdown_urls"] = countdownUrls !!
        } else if (keepNull) {
            json["countdown_urls"] = null
        }
        if (backgroundMusicUrls != null) {
            json["background_music_urls"] = backgroundMusicUrls !!
        } else if (keepNull) {
            json["background_music_urls"] = null
        }
        if (walkingSections != null) {
            json["walking_sections"] = walkingSections !!
        } else if (keepNull) {
            json["walking_sections"] = null
        }
        if (walkingMotivationalMusicUrls != null) {
            json["walking_motivational_music_urls"] = walkingMotivationalMusicUrls !!
        } else if (keepNull) {
            json["walking_motivational_music_urls"] = null
        }
        if (walkingMotivationalSections != null) {
            json["walking_motivational_sections"] = walkingMotivationalSections !!
        } else if (keepNull) {
            json["walking_motivational_sections"] = null
        }
        return json
    }

    /**
     * Compares field by field. Lists use List equality, meaning the same size and equal elements
     * in the same order, so [1, 2] and [2, 1] differ. A null list equals only another null list,
     * never an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ActionGroupV2) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (actions != other.actions) return false
        if (warmUpActions != other.warmUpActions) return false
        if (coolDownActions != other.coolDownActions) return false
        if (nextupUrls != other.nextupUrls) return false
        if (countdownUrls != other.countdownUrls) return false
        if (backgroundMusicUrls != other.backgroundMusicUrls) return false
        if (walkingSections != other.walkingSections) return false
        if (walkingMotivationalMusicUrls != other.walkingMotivationalMusicUrls) return false
        if (walkingMotivationalSections != other.walkingMotivationalSections) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes in the hash of the class object, which is stable within one run but may differ
        // between runs, so results should not be persisted. Each step computes result * 31 + field
        // hash, with null counting as 0. For example, with class hash H and a name hash of 5, the
        // first line gives 31H + 5. Equal objects hash alike because the same fields feed both
        // methods.
        var result = javaClass.hashCode() * 31 + name.hashCode()
        result = result * 31 + if (coverUrl != null) coverUrl.hashCode() else 0
        result = result * 31 + if (backgroundUrl != null) backgroundUrl.hashCode() else 0
        result = result * 31 + actions.hashCode()
        result = result * 31 + if (warmUpActions != null) warmUpActions.hashCode() else 0
        result = result * 31 + if (coolDownActions != null) coolDownActions.hashCode() else 0
        result = result * 31 + if (nextupUrls != null) nextupUrls.hashCode() else 0
        result = result * 31 + if (countdownUrls != null) countdownUrls.hashCode() else 0
        result = result * 31 + if (backgroundMusicUrls != null) backgroundMusicUrls.hashCode() else 0
        result = result * 31 + if (walkingSections != null) walkingSections.hashCode() else 0
        result = result * 31 + if (walkingMotivationalMusicUrls != null) walkingMotivationalMusicUrls.hashCode() else 0
        result = result * 31 + if (walkingMotivationalSections != null) walkingMotivationalSections.hashCode() else 0
        return result
    }

    public override fun clone(): Any {
        // Creates a blank instance through the primary constructor and lets cloneTo fill it. The
        // return type is Any, so callers must cast.
        val copy = ActionGroupV2()
        cloneTo(copy)
        return copy
    }

    override fun cloneTo(dst: Any?) {
        // dst must be an ActionGroupV2; anything else, including null, fails this cast.
        // super.cloneTo runs first so base-class state is copied before this class's fields.
        val copy = dst as ActionGroupV2
        super.cloneTo(copy)
        copy.name = cloneField(name)
        copy.coverUrl = if (coverUrl != null) cloneField(coverUrl) else null
        copy.backgroundUrl = if (backgroundUrl != null) cloneField(backgroundUrl) else null
        // Every list is rebuilt as a new ArrayList, so adding or removing elements on the copy
        // leaves the source untouched. Each element passes through cloneField, null lists stay
        // null, and empty lists stay empty.
        copy.actions = ArrayList()
        for (item in actions) {
            copy.actions.add(cloneField(item))
        }
        if (warmUpActions == null) {
            copy.warmUpActions = null
        } else {
            copy.warmUpActions = ArrayList()
            for (item in warmUpActions !!) {
                copy.warmUpActions !!.add(cloneField(item))
            }
        }
        if (coolDownActions == null) {
            copy.coolDownActions = null
        } else {
            copy.coolDownActions = ArrayList()
            for (item in coolDownActions !!) {
                copy.coolDownActions !!.add(cloneField(item))
            }
        }
        if (nextupUrls == null) {
            copy.nextupUrls = null
        } else {
            copy.nextupUrls = ArrayList()
            for (item in nextupUrls !!) {
                copy.nextupUrls !!.add(cloneField(item))
            }
        }
        if (countdownUrls == null) {
            copy.countdownUrls = null
        } else {
            copy.countdownUrls = ArrayList()
            for (item in countdownUrls !!) {
                copy.countdownUrls !!.add(cloneField(item))
            }
        }
        if (backgroundMusicUrls == null) {
            copy.backgroundMusicUrls = null
        } else {
            copy.backgroundMusicUrls = ArrayList()
            for (item in backgroundMusicUrls !!) {
                copy.backgroundMusicUrls !!.add(cloneField(item))
            }
        }
        if (walkingSections == null) {
            copy.walkingSections = null
        } else {
            copy.walkingSections = ArrayList()
            for (item in walkingSections !!) {
                copy.walkingSections !!.add(cloneField(item))
            }
        }
        if (walkingMotivationalMusicUrls == null) {
            copy.walkingMotivationalMusicUrls = null
        } else {
            copy.walkingMotivationalMusicUrls = ArrayList()
            for (item in walkingMotivationalMusicUrls !!) {
                copy.walkingMotivationalMusicUrls !!.add(cloneField(item))
            }
        }
        if (walkingMotivationalSections == null) {
            copy.walkingMotivationalSections = null
        } else {
            copy.walkingMotivationalSections = ArrayList()
            for (item in walkingMotivationalSections !!) {
                copy.walkingMotivationalSections !!.add(cloneField(item))
            }
        }
    }

    companion object {
        /**
         * Keys are Kotlin property names, not the snake_case JSON keys, and each maps a list
         * property to its element class. The integer lists map to the primitive int class rather
         * than Integer. A new map is built on every call.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
        componentTypes["actions"] = ActionV2::class.java
        componentTypes["warmUpActions"] = ActionV2::class.java
        componentTypes["coolDownActions"] = ActionV2::class.java
        componentTypes["nextupUrls"] = String::class.java
        componentTypes["countdownUrls"] = String::class.java
        componentTypes["backgroundMusicUrls"] = String::class.java
        componentTypes["walkingSections"] = Int::class.javaPrimitiveType!!
        componentTypes["walkingMotivationalMusicUrls"] = String::class.java
        componentTypes["walkingMotivationalSections"] = Int::class.javaPrimitiveType!!
            return componentTypes
        }

        /**
         * A null input returns an empty list rather than null, so callers cannot tell "no list"
         * from an empty one. Each group contributes its jsonMap, in input order.
         */
        fun getActionGroupV2JsonArrayMap(array: List<ActionGroupV2>?): List<Map<String, Any?>> {
            var list: MutableList<Map<String, Any?>> = ArrayList()
            if (array != null) {
                list = ArrayList()
                for (item in array) {
                    list.add(item.jsonMap)
                }
            }
            return list
        }
    }
}
