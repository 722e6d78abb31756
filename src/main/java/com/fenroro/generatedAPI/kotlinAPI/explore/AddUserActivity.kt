/*
 * Maps one user activity entry to and from JSON: an optional activity id, name and met, plus a
 * required date and duration. The constructor sets the optional fields to null when their keys are
 * absent or JSON null, and throws ParameterCheckFailException when date or duration is missing.
 * date travels as whole seconds both ways, so writing a Date whose time is 5_999 ms gives 5, and
 * reading that back gives 5_000 ms, which equals treats as different.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class AddUserActivity(private val unused: Int = 0) : APIModelBase<AddUserActivity>(), Serializable, Cloneable {
  var activityId: Long? = null
  var activityName: String? = null
  var met: Double? = null
  /**
   * Left unset by AddUserActivity(), so getJsonMap, hashCode and cloneTo throw until it is
   * assigned.
   */
  lateinit var date: Date
  var duration: Int = 0

  constructor(obj: JSONObject) : this() {
    if (obj.has("activity_id") && !obj.isNull("activity_id")) {
      this.activityId = obj.getLong("activity_id")
    } else {
      this.activityId = null
    }
    if (obj.has("activity_name") && !obj.isNull("activity_name")) {
      this.activityName = obj.getString("activity_name")
    } else {
      this.activityName = null
    }
    if (obj.has("met") && !obj.isNull("met")) {
      this.met = obj.getDouble("met")
    } else {
      this.met = null
    }
    if (!obj.has("date") || obj.isNull("date")) throw ParameterCheckFailException("date is missing in model AddUserActivity")
    
    // the JSON date is in seconds
    this.date = Date(obj.getLong("date") * 1000)
    // duration defaults to 0 only for instances built without JSON. Here it is required.
    if (!obj.has("duration") || obj.isNull("duration")) throw ParameterCheckFailException("duration is missing in model AddUserActivity")
    
    this.duration = obj.getInt("duration")
  }

  /**
   * With keepNull true, each null optional field is written as an explicit null entry; with false,
   * its key is left out. For example, a null met gives {"met": null} or no met key. date and
   * duration are always written.
   */
  fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    if (activityId != null) {
      map["activity_id"] = activityId
    } else if (keepNull) {
      map["activity_id"] = null
    }
    if (activityName != null) {
      map["activity_name"] = activityName
    } else if (keepNull) {
      map["activity_name"] = null
    }
    if (met != null) {
      map["met"] = met
    } else if (keepNull) {
      map["met"] = null
    }
    // Integer division drops the milliseconds.
    map["date"] = date.time / 1000
    map["duration"] = duration
    return map
  }
  /**
   * The no-argument form omits nulls. Both the message's getParams and
   * getAddUserActivityJsonArrayMap use this form.
   */
  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is AddUserActivity) return false

    if (activityId != other.activityId) return false
    if (activityName != other.activityName) return false
    if (met != other.met) return false
    if (date != other.date) return false
    if (duration != other.duration) return false
    return true
  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    // A null optional field adds 0, so a null id and an id whose hash is 0 feed the same value
    // into the hash.
    result = 31 * result + (activityId?.hashCode() ?: 0)
    result = 31 * result + (activityName?.hashCode() ?: 0)
    result = 31 * result + (met?.hashCode() ?: 0)
    result = 31 * result + date.hashCode()
    result = 31 * result + duration.hashCode()
    return result
  }

  override fun clone(): Any {
    val clone = AddUserActivity()
    cloneTo(clone)
    return clone
  }

  override fun cloneTo(o: Any?) {
    val clone = o as AddUserActivity
    super.cloneTo(clone)
    // Null fields stay null without calling cloneField, and fields that are set pass through it.
    clone.activityId = activityId?.let { cloneField(it) }
    clone.activityName = activityName?.let { cloneField(it) }
    clone.met = met?.let { cloneField(it) }
    clone.date = cloneField(date)
    clone.duration = cloneField(duration)
  }

  companion object {
    /**
     * A null list gives an empty list, and each element is mapped with nulls omitted.
     */
    fun getAddUserActivityJsonArrayMap(array: List<AddUserActivity>?): List<Map<String, Any?>> {
      var list: MutableList<Map<String, Any?>> = ArrayList()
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
