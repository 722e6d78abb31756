/*
 * Maps the homepage Mejor Point dashboard between org.json input and plain maps. The JSONObject
 * constructor reads snake_case keys into the fields, requiring the four counters and leaving the
 * week record null when absent, and getJsonMap writes the same keys back. equals, hashCode and
 * cloneTo all cover the same five fields, and clone fills a default instance through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/** 
 * Model object MejorPointDashboard.
 *
 * @property dailyRemaining Remaining Mejor Point today
 *
 * @property dailyTotal Total Mejor Point today
 *
 * @property weeklyRemaining Remaining Mejor Point this week
 *
 * @property dailyUsed Used Mejor Point today
 *
 * @property weekRecords Week record summary
 *
 */
data class MejorPointDashboard(
  private var unused: Int = 0
) : APIModelBase<MejorPointDashboard>(), Serializable, Cloneable {
  var dailyRemaining: Int = 0
  var dailyTotal: Int = 0
  var weeklyRemaining: Int = 0
  var dailyUsed: Int = 0
  /**
   * Only nullable field, so it alone is left out or written as null by getJsonMap.
   */
  var weekRecords: WeekRecords? = null

  companion object {
    /**
     * Returns a new empty map on each call.
     */
    fun getComponentTypes(): Map<String, Class<*>> {
      val componentTypes = HashMap<String, Class<*>>()
      
      return componentTypes
    }

    /**
     * A null list gives an empty list; each element uses getJsonMap(), so a null weekRecords is
     * left out of that element's map.
     */
    fun getMejorPointDashboardJsonArrayMap(array: List<MejorPointDashboard>?): List<Map<String, Any?>> {
      return array?.map { it.getJsonMap() } ?: ArrayList()
    }
  }

  /**
   * Each counter throws ParameterCheckFailException when its key is absent or JSON null, so the
   * first missing one in field order stops the rest; week_records is cast to JSONObject after the
   * empty-array swap, so a non-empty array or a scalar there ends in ClassCastException.
   */
  constructor(obj: JSONObject) : this() {
    this.dailyRemaining = if(obj.has("daily_remaining") && !obj.isNull("daily_remaining")) obj.getInt("daily_remaining") else throw ParameterCheckFailException("dailyRemaining is missing in model MejorPointDashboard")
    this.dailyTotal = if(obj.has("daily_total") && !obj.isNull("daily_total")) obj.getInt("daily_total") else throw ParameterCheckFailException("dailyTotal is missing in model MejorPointDashboard")
    this.weeklyRemaining = if(obj.has("weekly_remaining") && !obj.isNull("weekly_remaining")) obj.getInt("weekly_remaining") else throw ParameterCheckFailException("weeklyRemaining is missing in model MejorPointDashboard")
    this.dailyUsed = if(obj.has("daily_used") && !obj.isNull("daily_used")) obj.getInt("daily_used") else throw ParameterCheckFailException("dailyUsed is missing in model MejorPointDashboard")
    // An empty JSON array is treated as an empty object
    this.weekRecords = if(obj.has("week_records") && !obj.isNull("week_records")) WeekRecords(obj.get("week_records").run { if (this is JSONArray && this.length() == 0) JSONObject() else this } as JSONObject) else null
  }
  
   /**
    * With keepNull false a null weekRecords leaves no week_records key, and with it true the key
    * is present holding null; the four counters are always written, zeros included.
    */
   fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
      var map = HashMap<String, Any?>()
      map["daily_remaining"] = dailyRemaining
      map["daily_total"] = dailyTotal
      map["weekly_remaining"] = weeklyRemaining
      map["daily_used"] = dailyUsed
      weekRecords?.let {
          map["week_records"] = it.getJsonMap()
      } ?: run {
        if (keepNull) map["week_records"] = null
      }
        
      return map
  }

  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }
  
  override fun equals(other: Any?): Boolean {
    if (other is MejorPointDashboard) {
      if (this.dailyRemaining != other.dailyRemaining) return false
      if (this.dailyTotal != other.dailyTotal) return false
      if (this.weeklyRemaining != other.weeklyRemaining) return false
      if (this.dailyUsed != other.dailyUsed) return false
      if (this.weekRecords != other.weekRecords) return false
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    // Seeding with the class hash and folding in the same fields equals compares keeps equal
    // objects at equal hashes; a null weekRecords adds 0.
    var result = javaClass.hashCode()
    result = 31 * result + dailyRemaining.hashCode()
    result = 31 * result + dailyTotal.hashCode()
    result = 31 * result + weeklyRemaining.hashCode()
    result = 31 * result + dailyUsed.hashCode()
    result = 31 * result + weekRecords.hashCode()
    return result
  }
  
  override fun clone(): Any {
    val cloneObject = MejorPointDashboard()
    cloneTo(cloneObject)
    return cloneObject
  }
  
  override fun cloneTo(cloneObject: Any) {
    cloneObject as MejorPointDashboard

    super.cloneTo(cloneObject)
    cloneObject.dailyRemaining = cloneField(this.dailyRemaining)
    cloneObject.dailyTotal = cloneField(this.dailyTotal)
    cloneObject.weeklyRemaining = cloneField(this.weeklyRemaining)
    cloneObject.dailyUsed = cloneField(this.dailyUsed)
    // A null weekRecords stays null without calling cloneField.
    cloneObject.weekRecords = this.weekRecords?.let { cloneField(it) }
  }
}
