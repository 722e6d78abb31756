/*
 * Parses a workout action group from a JSON object and turns it back into a map with the same
 * snake_case keys. actionId and day are optional. The other ten fields are required, and the
 * constructor throws ParameterCheckFailException at the first one that is missing or null,
 * checking them in declaration order. level is decoded from an int through ActionLevel and written
 * back as its value. The two list fields are built element by element as Radio and ActionDubs
 * objects and serialized through those classes' own array helpers. equals, hashCode and cloneTo
 * each cover all twelve fields. clone gives the copy new list objects whose elements pass through
 * cloneField.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionLevel
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The defaulted unused parameter provides the no-arg constructor that clone uses. That instance
 * has every lateinit field unset until cloneTo assigns it.
 */
data class ActionGroup(
  private val unused: Int = 0
):
        APIModelBase<ActionGroup>(),
        Serializable,
        Cloneable {

    /**
     * This is null when "action_id" is absent or JSON null. Both cases are treated the same.
     */
    var actionId: Long? = null
    var day: Int? = null
    lateinit var banner1: String
    lateinit var banner2: String
    lateinit var name: String
    lateinit var level: ActionLevel
    var costTime: Int = 0
    var burnedCal: Int = 0
    lateinit var description: String
    lateinit var actionUrls: MutableList<Radio>
    lateinit var actionDubs: MutableList<ActionDubs>
    lateinit var backgroundMusic: String

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        if (obj.has("action_id") && !obj.isNull("action_id")) {
            this.actionId = obj.getLong("action_id")
        } else {
            this.actionId = null
        }

        if (obj.has("day") && !obj.isNull("day")) {
            this.day = obj.getInt("day")
        } else {
            this.day = null
        }

        if (!obj.has("banner1") || obj.isNull("banner1")) {
            throw ParameterCheckFailException("banner1 is missing in model ActionGroup")
        }
        this.banner1 = obj.getString("banner1")

        if (!obj.has("banner2") || obj.isNull("banner2")) {
            throw ParameterCheckFailException("banner2 is missing in model ActionGroup")
        }
        this.banner2 = obj.getString("banner2")

        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model ActionGroup")
        }
        this.name = obj.getString("name")

        if (!obj.has("level") || obj.isNull("level")) {
            throw ParameterCheckFailException("level is missing in model ActionGroup")
        }
        // The JSON holds level as an int and the field holds it as an ActionLevel. getJsonMap
        // reverses this with level.value.
        this.level = ActionLevel.fromValue(obj.getInt("level"))

        if (!obj.has("cost_time") || obj.isNull("cost_time")) {
            throw ParameterCheckFailException("costTime is missing in model ActionGroup")
        }
        this.costTime = obj.getInt("cost_time")

        if (!obj.has("burned_cal") || obj.isNull("burned_cal")) {
            throw ParameterCheckFailException("burnedCal is missing in model ActionGroup")
        }
        this.burnedCal = obj.getInt("burned_cal")

        if (!obj.has("description") || obj.isNull("description")) {
            throw ParameterCheckFailException("description is missing in model ActionGroup")
        }
        this.description = obj.getString("description")

        if (!obj.has("action_urls") || obj.isNull("action_urls")) {
            throw ParameterCheckFailException("actionUrls is missing in model ActionGroup")
        }

        // The null check above does not guard against a non-array value. getJSONArray throws
        // JSONException in that case.
        val actionUrlsArray = obj.getJSONArray("action_urls")
        this.actionUrls = ArrayList<Radio>()
        // When the length is 0 the range 0..-1 is empty, so an empty array gives an empty list
        // rather than an error.
        for (i in 0..actionUrlsArray.length() - 1) {
            var json = actionUrlsArray.get(i)
            // An empty JSON array is read as an empty object
            if (json is JSONArray && json.length() == 0) {
                json = JSONObject()
            }
            // Any element that is neither an object nor an empty array makes this cast throw
            // ClassCastException. An empty-array element reaches Radio's constructor as an object
            // with no keys.
            val structJson = Radio(json as JSONObject)
            actionUrls.add(structJson)
        }

        if (!obj.has("action_dubs") || obj.isNull("action_dubs")) {
            throw ParameterCheckFailException("actionDubs is missing in model ActionGroup")
        }

        val actionDubsArray = obj.getJSONArray("action_dubs")
        this.actionDubs = ArrayList<ActionDubs>()
        for (i in 0..actionDubsArray.length() - 1) {
            var json = actionDubsArray.get(i)
            // An empty JSON array is read as an empty object
            if (json is JSONArray && json.length() == 0) {
                json = JSONObject()
            }
            // An element given as [] becomes an empty object here. ActionDubs then throws
            // ParameterCheckFailException because "point" is missing, so an empty nested element
            // fails the whole group.
            val structJson = ActionDubs(json as JSONObject)
            actionDubs.add(structJson)
        }

        if (!obj.has("background_music") || obj.isNull("background_music")) {
            throw ParameterCheckFailException("backgroundMusic is missing in model ActionGroup")
        }
        this.backgroundMusic = obj.getString("background_music")
    }

    /**
     * outputNull only controls actionId and day; required fields are always written. With
     * actionId=null and day=5, false leaves out "action_id", and true writes action_id=null.
     */
    fun getJsonMap(outputNull: Boolean): Map<String, Any?> {
      val map = HashMap<String, Any?>()
      if (this.actionId != null) {
         map["action_id"] = this.actionId!!
      } else if (outputNull) {
         map["action_id"] = null
      }
      if (this.day != null) {
         map["day"] = this.day!!
      } else if (outputNull) {
         map["day"] = null
      }
      map["banner1"] = this.banner1
      map["banner2"] = this.banner2
      map["name"] = this.name
      map["level"] = this.level.value
      map["cost_time"] = this.costTime
      map["burned_cal"] = this.burnedCal
      map["description"] = this.description
      // Each list becomes a list of maps built from each element's getJsonMap(), so nested null
      // handling always uses the false variant.
      map["action_urls"] = Radio.getRadioJsonArrayMap(this.actionUrls)
      map["action_dubs"] = ActionDubs.getActionDubsJsonArrayMap(this.actionDubs)
      map["background_music"] = this.backgroundMusic
      return map
    }

    override fun getJsonMap() = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
      if(other == null || other !is ActionGroup) {
        return false
      }
      if(this.actionId != other.actionId){
        return false
      }
      if(this.day != other.day){
        return false
      }
      if(this.banner1 != other.banner1){
        return false
      }
      if(this.banner2 != other.banner2){
        return false
      }
      if(this.name != other.name){
        return false
      }
      if(this.level != other.level){
        return false
      }
      if(this.costTime != other.costTime){
        return false
      }
      if(this.burnedCal != other.burnedCal){
        return false
      }
      if(this.description != other.description){
        return false
      }
      // List comparison goes element by element in order, using Radio and ActionDubs equals. The
      // same elements in a different order count as unequal.
      if(this.actionUrls != other.actionUrls){
        return false
      }
      if(this.actionDubs != other.actionDubs){
        return false
      }
      if(this.backgroundMusic != other.backgroundMusic){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
        // The seed comes from the runtime class. After that, each field is folded in with the
        // usual multiply-by-31 step, in the same order equals checks them.
        var result = this.javaClass.hashCode().hashCode()
        result = result * 31 + (actionId?.hashCode() ?: 0)
        result = result * 31 + (day?.hashCode() ?: 0)
        result = result * 31 + banner1.hashCode()
        result = result * 31 + banner2.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + level.hashCode()
        result = result * 31 + costTime.hashCode()
        result = result * 31 + burnedCal.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + actionUrls.hashCode()
        result = result * 31 + actionDubs.hashCode()
        result = result * 31 + backgroundMusic.hashCode()
        return result
    }

    override fun clone(): Any {
        // The no-arg constructor leaves the lateinit fields unset. cloneTo must assign every one
        // of them before the clone is read.
        val cloneObj = ActionGroup()
        cloneTo(cloneObj)
        return cloneObj
    }

    override fun cloneTo(obj: Any?) {
        val cloneObj = obj as ActionGroup
        // The base class copies its own state first, then this class's twelve fields are assigned.
        super.cloneTo(cloneObj)
        cloneObj.actionId = this.actionId?.let{ cloneField(it) }
        cloneObj.day = this.day?.let{ cloneField(it) }
        cloneObj.banner1 = cloneField<String?>(this.banner1) as String
        cloneObj.banner2 = cloneField<String?>(this.banner2) as String
        cloneObj.name = cloneField<String?>(this.name) as String
        cloneObj.level = cloneField<ActionLevel?>(this.level) as ActionLevel
        cloneObj.costTime = cloneField(this.costTime)
        cloneObj.burnedCal = cloneField(this.burnedCal)
        cloneObj.description = cloneField<String?>(this.description) as String
        // A new ArrayList is built, so adding to or removing from the clone's list leaves the
        // original list unchanged. Each element is passed through cloneField and cast back to
        // Radio.
        cloneObj.actionUrls = ArrayList<Radio>()
        this.actionUrls.forEach { cloneObj.actionUrls.add(cloneField<APIModelBase<Radio>?>(it) as Radio) }
        cloneObj.actionDubs = ArrayList<ActionDubs>()
        this.actionDubs.forEach { cloneObj.actionDubs.add(cloneField<APIModelBase<ActionDubs>?>(it) as ActionDubs) }
        cloneObj.backgroundMusic = cloneField<String?>(this.backgroundMusic) as String
    }

    companion object {
        /**
         * A null list gives an empty list, never null.
         */
        fun getActionGroupJsonArrayMap(array: List<com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup>?): List<Map<String, Any?>> {
            val jsonArray = ArrayList<Map<String, Any?>>()
            if (array != null) {
                for (obj in array) {
                    jsonArray.add(obj.getJsonMap())
                }
            }
            return jsonArray
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            // The keys are the Kotlin property names, such as actionUrls, not the JSON keys such
            // as action_urls. The values are the element classes of those lists.
            map["actionUrls"] = Radio::class.java
            map["actionDubs"] = ActionDubs::class.java
            return map
        }
    }
}
