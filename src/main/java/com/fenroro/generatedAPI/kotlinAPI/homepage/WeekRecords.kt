/*
 * Models a week of DailyRecord values keyed sun through sat. The JSON constructor requires all
 * seven day keys and builds each day by passing its object to the DailyRecord constructor.
 * getJsonMap reverses this by asking each day for its own map. equals, hashCode and cloneTo walk
 * the same seven days in the same fixed order, so all of them need every day assigned first. clone
 * builds an empty instance and lets cloneTo fill it.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import java.io.Serializable

/**
 * Holds one DailyRecord per day key. The no-arg constructor leaves every day unset, so getJsonMap,
 * equals, hashCode and clone throw until all seven are assigned.
 */
data class WeekRecords @JvmOverloads constructor(
    private val unused: Int = 0,
) : APIModelBase<WeekRecords>(), Serializable, Cloneable {

  /**
   * The JSON constructor and cloneTo set these fields, and since all seven are public vars,
   * callers can also assign them directly.
   */
  lateinit var sun: DailyRecord

  lateinit var mon: DailyRecord

  lateinit var tue: DailyRecord

  lateinit var wed: DailyRecord

  lateinit var thu: DailyRecord

  lateinit var fri: DailyRecord

  lateinit var sat: DailyRecord



  

  // An empty JSON array in place of a day is read as an empty object.
  constructor(obj: org.json.JSONObject) : this() {
        // Keys are checked sun to sat, so when several days are absent the exception names the
        // first missing one. A key that is present but holds JSON null counts as missing.
        if (obj.has("sun") && !obj.isNull("sun")) {
          var value = obj.get("sun")
          // Only an empty array is swapped. A non-empty array or a scalar reaches the cast below
          // and fails with ClassCastException rather than ParameterCheckFailException.
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.sun = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("sun is missing in model WeekRecords")
        }
        if (obj.has("mon") && !obj.isNull("mon")) {
          var value = obj.get("mon")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.mon = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("mon is missing in model WeekRecords")
        }
        if (obj.has("tue") && !obj.isNull("tue")) {
          var value = obj.get("tue")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.tue = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("tue is missing in model WeekRecords")
        }
        if (obj.has("wed") && !obj.isNull("wed")) {
          var value = obj.get("wed")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.wed = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("wed is missing in model WeekRecords")
        }
        if (obj.has("thu") && !obj.isNull("thu")) {
          var value = obj.get("thu")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.thu = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("thu is missing in model WeekRecords")
        }
        if (obj.has("fri") && !obj.isNull("fri")) {
          var value = obj.get("fri")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.fri = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("fri is missing in model WeekRecords")
        }
        if (obj.has("sat") && !obj.isNull("sat")) {
          var value = obj.get("sat")
          if (value is org.json.JSONArray && value.length() == 0){
            value = org.json.JSONObject()
          }
          this.sat = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyRecord(value as org.json.JSONObject)
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("sat is missing in model WeekRecords")
        }
  }

  /**
   * Each day is written as the map its DailyRecord returns, so the result holds seven nested maps,
   * one per day key.
   */
  fun getJsonMap(keepNull: kotlin.Boolean): Map<kotlin.String, Any?> {
    val map = kotlin.collections.HashMap<kotlin.String, Any?>()
          map.put("sun", this.sun.getJsonMap())
          map.put("mon", this.mon.getJsonMap())
          map.put("tue", this.tue.getJsonMap())
          map.put("wed", this.wed.getJsonMap())
          map.put("thu", this.thu.getJsonMap())
          map.put("fri", this.fri.getJsonMap())
          map.put("sat", this.sat.getJsonMap())

    return map
    }

  override fun getJsonMap(): Map<kotlin.String, Any?> {
    return getJsonMap(false)
  }

  companion object {
    /**
     * Returns a new empty map on every call, so no field here is registered as a component type.
     */
    fun getComponentTypes(): Map<kotlin.String, Class<*>> {
      return kotlin.collections.HashMap<kotlin.String, Class<*>>()
    }

    /**
     * A null list gives an empty list rather than null. Otherwise one map per element is added in
     * list order, using the no-argument getJsonMap.
     */
    fun getWeekRecordsJsonArrayMap(array: List<WeekRecords>?): List<Map<kotlin.String, Any?>> {
      var arrayMap = java.util.ArrayList<Map<kotlin.String, Any?>>()
      if (array != null) {
        arrayMap = java.util.ArrayList<Map<kotlin.String, Any?>>()
        array.forEach {
          arrayMap.add(it.getJsonMap())
        }
      }

      return arrayMap
    }
  }

  /**
   * Compares the days sun to sat with DailyRecord's own equals and returns false at the first
   * difference. Anything that is not a WeekRecords, including null, is unequal.
   */
  override fun equals(other : Any?): Boolean {
    var EqualsBuilder = if (other != null && other is WeekRecords) {
      if (sun != other.sun) return false
      if (mon != other.mon) return false
      if (tue != other.tue) return false
      if (wed != other.wed) return false
      if (thu != other.thu) return false
      if (fri != other.fri) return false
      if (sat != other.sat) return false
      true
    } else {
      false
    }


    
    return EqualsBuilder
  }

  override fun hashCode(): Int {
    // Seeds with the class hash, then folds each day in as h = h * 31 + dayHash, letting Int
    // overflow wrap. For example, from seed 1 with sun hashing to 2 and mon to 3, the first two
    // steps give 33 and then 1026.
    var HashCodeBuilder = javaClass.hashCode()

        
        
          HashCodeBuilder = HashCodeBuilder * 31 + sun.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + mon.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + tue.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + wed.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + thu.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + fri.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + sat.hashCode()
        

    return HashCodeBuilder
  }

  override fun clone(): Any {
    // Builds an empty instance and relies on cloneTo to assign all seven days before it is
    // returned.
    val copy = WeekRecords()
    cloneTo(copy)
    return copy
  }

  override fun cloneTo(copy: Any) {
    val copy = copy as WeekRecords
    // The base class's cloneTo runs first, then each day is set to whatever cloneField returns for
    // it.
    super.cloneTo(copy)

        
        
          
          
          copy.sun = cloneField(this.sun)
        
        
          
          
          copy.mon = cloneField(this.mon)
        
        
          
          
          copy.tue = cloneField(this.tue)
        
        
          
          
          copy.wed = cloneField(this.wed)
        
        
          
          
          copy.thu = cloneField(this.thu)
        
        
          
          
          copy.fri = cloneField(this.fri)
        
        
          
          
          copy.sat = cloneField(this.sat)
        

    return
  }

  override fun toString(): String {
    // Prints only the constructor value, not any of the day records.
    return "WeekRecords(unused=$unused)"
  }
}
