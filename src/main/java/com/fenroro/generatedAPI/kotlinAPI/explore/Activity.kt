/*
 * Turns a JSON object with four required fields into an Activity model, and turns the model back
 * into a map keyed like that JSON. The JSON constructor checks each snake_case key before reading
 * it and throws ParameterCheckFailException on the first key that is absent or JSON null, so a
 * parsed instance always has both lateinit strings set. equals and hashCode go over the same four
 * fields, and clone builds an empty instance and fills it through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * The four properties live in the class body, outside the primary constructor, which is why equals
 * and hashCode list them by hand.
 */
data class Activity(private val unused: Int = 0) : APIModelBase<Activity>(), Serializable, Cloneable {
  var activityId: Long = 0
  /**
   * An instance made with Activity() leaves this unset, and getJsonMap, hashCode or cloneTo then
   * throw until it is assigned.
   */
  lateinit var activityName: String
  var met: Double = 0.0
  lateinit var iconUrl: String

  constructor(obj: JSONObject) : this() {
    // The checks run in field order, so JSON lacking both met and icon_url fails with the met
    // message.
    if (!obj.has("activity_id") || obj.isNull("activity_id")) throw ParameterCheckFailException("activityId is missing in model Activity")
    
    this.activityId = obj.getLong("activity_id")
    if (!obj.has("activity_name") || obj.isNull("activity_name")) throw ParameterCheckFailException("activityName is missing in model Activity")
    
    this.activityName = obj.getString("activity_name")
    if (!obj.has("met") || obj.isNull("met")) throw ParameterCheckFailException("met is missing in model Activity")
    
    this.met = obj.getDouble("met")
    if (!obj.has("icon_url") || obj.isNull("icon_url")) throw ParameterCheckFailException("iconUrl is missing in model Activity")
    
    this.iconUrl = obj.getString("icon_url")
  }

  /**
   * Every field is non-null, so the map always holds all four keys.
   */
  fun getJsonMap(keepNull: Boolean): Map<String, Any> {
    val map = HashMap<String, Any>()
    map["activity_id"] = activityId
    map["activity_name"] = activityName
    map["met"] = met
    map["icon_url"] = iconUrl
    return map
  }
  override fun getJsonMap(): Map<String, Any> {
    return getJsonMap(false)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Activity) return false

    if (activityId != other.activityId) return false
    if (activityName != other.activityName) return false
    if (met != other.met) return false
    if (iconUrl != other.iconUrl) return false
    return true
  }

  override fun hashCode(): Int {
    // Seeds with the class hash, then folds each field in with the 31 multiplier, in the order
    // equals checks them.
    var result = javaClass.hashCode()
    result = 31 * result + activityId.hashCode()
    result = 31 * result + activityName.hashCode()
    result = 31 * result + met.hashCode()
    result = 31 * result + iconUrl.hashCode()
    return result
  }

  override fun clone(): Any {
    val clone = Activity()
    cloneTo(clone)
    return clone
  }

  /**
   * A non-Activity argument fails the cast with ClassCastException, and the superclass copy runs
   * before the fields are set.
   */
  override fun cloneTo(o: Any?) {
    val clone = o as Activity
    super.cloneTo(clone)
    clone.activityId = cloneField(activityId)
    clone.activityName = cloneField(activityName)
    clone.met = cloneField(met)
    clone.iconUrl = cloneField(iconUrl)
  }

  companion object {
    /**
     * A null list gives an empty list, not null.
     */
    fun getActivityJsonArrayMap(array: List<Activity>?): List<Map<String, Any>> {
      var list: MutableList<Map<String, Any>> = ArrayList()
      if (array != null) {
        list = ArrayList()
        for (activity in array) {
          list.add(activity.getJsonMap())
        }
      }
      return list
    }
    
    fun getComponentTypes(): Map<String, Class<*>> {
      val map = HashMap<String, Class<*>>()
      return map
    }
  }
}
