/*
 * Models a weight summary parsed from a JSON object. The previous record day and weight are
 * optional and become null when absent, while the new record day, new weight and unit are
 * required. The constructor turns second timestamps into Date and the integer unit code into a
 * Unit through fromValue, and getJsonMap converts both back. equals, hashCode and cloneTo guard
 * the optional pair with null checks and read the required three directly.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.io.Serializable
import java.util.Date

data class WeightDashboard @JvmOverloads constructor(
    private val unused: Int = 0,
) : APIModelBase<WeightDashboard>(), Serializable, Cloneable {

  var lastRecordDay: Date? = null

  var lastWeight: Double? = null

  /**
   * Required: parsing fails without it, and getJsonMap, equals, hashCode and cloneTo all read it
   * unguarded.
   */
  lateinit var newRecordDay: Date

  /**
   * Defaults to 0.0 under the no-arg constructor, so unlike the lateinit fields it never throws on
   * read.
   */
  var newWeight: Double = 0.0

  lateinit var weightUnit: Unit



  

  // Days are sent as seconds since the epoch.
  constructor(obj: org.json.JSONObject) : this() {
        if (obj.has("last_record_day") && !obj.isNull("last_record_day")) {
          // Multiplying by 1000 turns seconds into the milliseconds Date expects, so 90 becomes
          // Date(90000). A value that getLong cannot read as a number throws JSONException.
          this.lastRecordDay = Date(obj.getLong("last_record_day") * 1000)
        } else {
          this.lastRecordDay = null
        }
        if (obj.has("last_weight") && !obj.isNull("last_weight")) {
          this.lastWeight = obj.getDouble("last_weight")
        } else {
          this.lastWeight = null
        }
        if (obj.has("new_record_day") && !obj.isNull("new_record_day")) {
          this.newRecordDay = Date(obj.getLong("new_record_day") * 1000)
        } else {
          // Unlike the two optional keys above, a missing or JSON-null required key throws
          // ParameterCheckFailException. Checks run in field order, so the first absent key is the
          // one reported.
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("newRecordDay is missing in model WeightDashboard")
        }
        if (obj.has("new_weight") && !obj.isNull("new_weight")) {
          this.newWeight = obj.getDouble("new_weight")
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("newWeight is missing in model WeightDashboard")
        }
        if (obj.has("weight_unit") && !obj.isNull("weight_unit")) {
          this.weightUnit = com.fenroro.generatedAPI.kotlinAPI.enums.Unit.fromValue(obj.getInt("weight_unit"))
        } else {
          throw com.zaldanor.android.core.definition.ParameterCheckFailException("weightUnit is missing in model WeightDashboard")
        }
  }

  /**
   * With keepNull true, an absent optional value is written as an explicit null under its key.
   * With false, which the no-arg overload passes, the key is left out.
   */
  fun getJsonMap(keepNull: kotlin.Boolean): Map<kotlin.String, Any?> {
    val map = kotlin.collections.HashMap<kotlin.String, Any?>()
          val lastRecordDayTmp = this.lastRecordDay
          if (lastRecordDayTmp != null) {
            // Integer division drops the milliseconds, so a Date at 90500 ms is written as 90 and
            // reads back as 90000.
            map.put("last_record_day", lastRecordDayTmp.time/1000)
          } else if (keepNull) {
            map.put("last_record_day", null)
          }
          val lastWeightTmp = this.lastWeight
          if (lastWeightTmp != null) {
            map.put("last_weight", lastWeightTmp)
          } else if (keepNull) {
            map.put("last_weight", null)
          }
          map.put("new_record_day", this.newRecordDay.time/1000)
          map.put("new_weight", this.newWeight)
          // The unit is written as its integer value, the same form the constructor passes to
          // fromValue.
          map.put("weight_unit", this.weightUnit.value)

    return map
    }

  override fun getJsonMap(): Map<kotlin.String, Any?> {
    return getJsonMap(false)
  }

  companion object {
    fun getComponentTypes(): Map<kotlin.String, Class<*>> {
      return kotlin.collections.HashMap<kotlin.String, Class<*>>()
    }

    /**
     * A null list gives an empty list. Otherwise there is one map per element in list order, with
     * null optional fields omitted.
     */
    fun getWeightDashboardJsonArrayMap(array: List<WeightDashboard>?): List<Map<kotlin.String, Any?>> {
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

  override fun equals(other : Any?): Boolean {
    var EqualsBuilder = if (other != null && other is WeightDashboard) {
      if (lastRecordDay != other.lastRecordDay) return false
      if (lastWeight != other.lastWeight) return false
      if (newRecordDay != other.newRecordDay) return false
      if (newWeight != other.newWeight) return false
      if (weightUnit != other.weightUnit) return false
      true
    } else {
      false
    }


    
    return EqualsBuilder
  }

  override fun hashCode(): Int {
    var HashCodeBuilder = javaClass.hashCode()

        
        
          // A null optional field contributes 0 to the 31-multiplier fold, and the Int arithmetic
          // wraps on overflow.
          HashCodeBuilder = HashCodeBuilder * 31 + (lastRecordDay?.hashCode() ?: 0)
        
          HashCodeBuilder = HashCodeBuilder * 31 + (lastWeight?.hashCode() ?: 0)
        
          HashCodeBuilder = HashCodeBuilder * 31 + newRecordDay.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + newWeight.hashCode()
        
          HashCodeBuilder = HashCodeBuilder * 31 + weightUnit.hashCode()
        

    return HashCodeBuilder
  }

  override fun clone(): Any {
    val copy = WeightDashboard()
    cloneTo(copy)
    return copy
  }

  override fun cloneTo(copy: Any) {
    val copy = copy as WeightDashboard
    super.cloneTo(copy)

        
        
          
          
          // An optional value is cloned only when present; otherwise the copy keeps null.
          copy.lastRecordDay = this.lastRecordDay?.let { cloneField(it) }
        
        
          
          
          copy.lastWeight = this.lastWeight?.let { cloneField(it) }
        
        
          
          
          copy.newRecordDay = cloneField(this.newRecordDay)
        
        
          
          
          copy.newWeight = cloneField(this.newWeight)
        
        
          
          
          copy.weightUnit = cloneField(this.weightUnit)
        

    return
  }

  override fun toString(): String {
    // Prints only the constructor value, none of the weight fields.
    return "WeightDashboard(unused=$unused)"
  }
}
