/*
 * Maps a homepage payload holding up to three nested dashboards to and from JSON. The JSONObject
 * constructor reads mejor_point_dashboard, daily_goals_dashboard and weight_dashboard into nested
 * models, leaving a field null when its key is absent or JSON null. getJsonMap writes the same
 * keys back as nested maps. equals and hashCode use only those three fields, and clone fills a
 * fresh instance through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The unused constructor value is not read by equals or hashCode, so two instances that differ
 * only in it compare equal.
 */
data class HomepageDashboardV2(private var unused: Int = 0) : APIModelBase<HomepageDashboardV2>(), Serializable, Cloneable {

  var mejorPointDashboard: MejorPointDashboard? = null

  /**
   * The dashboard for daily goals
   */
  var dailyGoalsDashboard: DailyGoalsDashboard? = null

  var weightDashboard: WeightDashboard? = null

  companion object {
    /**
     * The getter builds a new empty map on every access, so changes made to a returned map are not
     * seen by later reads.
     */
    val componentTypes:Map<String, Class<*>?>
      get() = HashMap<String, Class<*>?>()

    /**
     * A null list yields an empty list rather than null. Otherwise each element's map from the
     * no-argument getJsonMap is added in list order, so null fields are left out.
     */
    fun getHomepageDashboardV2JsonArrayMap(array: List<HomepageDashboardV2>?): List<Map<String, Any?>> {
      var ds = ArrayList<Map<String, Any?>>()
      if (array != null) {
        ds = java.util.ArrayList<Map<String, Any?>>()
        for (o in array) {
          ds.add(o.jsonMap)
        }
      }
      return ds
    }


  }

  @Throws(Exception::class)
  constructor(obj:JSONObject) : this() {

    run {
      if (obj.isNull("mejor_point_dashboard") || !obj.has("mejor_point_dashboard")) {
        this.mejorPointDashboard = null
      } else {
        var objectMejorPointDashboard: Any? = obj.get("mejor_point_dashboard")

        // An empty JSONArray is read as an empty object
        if (objectMejorPointDashboard is JSONArray && objectMejorPointDashboard.length() == 0) {
          objectMejorPointDashboard = JSONObject()
        }

        // Any value that is neither a JSONObject nor an empty JSONArray, such as a string or a
        // non-empty array, makes this cast throw ClassCastException, which ends the constructor.
        this.mejorPointDashboard = MejorPointDashboard(objectMejorPointDashboard as JSONObject)
      }
    }

    run {
      if (obj.isNull("daily_goals_dashboard") || !obj.has("daily_goals_dashboard")) {
        this.dailyGoalsDashboard = null
      } else {
        var objectDailyGoalsDashboard: Any? = obj.get("daily_goals_dashboard")

        // An empty JSONArray is read as an empty object
        if (objectDailyGoalsDashboard is JSONArray && objectDailyGoalsDashboard.length() == 0) {
          objectDailyGoalsDashboard = JSONObject()
        }

        this.dailyGoalsDashboard = DailyGoalsDashboard(objectDailyGoalsDashboard as JSONObject)
      }
    }

    run {
      if (obj.isNull("weight_dashboard") || !obj.has("weight_dashboard")) {
        this.weightDashboard = null
      } else {
        var objectWeightDashboard: Any? = obj.get("weight_dashboard")

        // An empty JSONArray is read as an empty object
        if (objectWeightDashboard is JSONArray && objectWeightDashboard.length() == 0) {
          objectWeightDashboard = JSONObject()
        }

        this.weightDashboard = WeightDashboard(objectWeightDashboard as JSONObject)
      }
    }

  }

  /**
   * With keepNull false, a missing dashboard's key is omitted; with true, the key is present with
   * a null value. A present dashboard is written as its own getJsonMap result, so the map nests
   * one level per dashboard.
   */
  fun getJsonMap(keepNull:Boolean): Map<String, Any?> {
    val map = HashMap<String, Any?>()

    if (mejorPointDashboard != null) {
      map["mejor_point_dashboard"] = this.mejorPointDashboard?.getJsonMap()
    } else if (keepNull) {
      map["mejor_point_dashboard"] = null
    }
    if (dailyGoalsDashboard != null) {
      map["daily_goals_dashboard"] = this.dailyGoalsDashboard?.getJsonMap()
    } else if (keepNull) {
      map["daily_goals_dashboard"] = null
    }
    if (weightDashboard != null) {
      map["weight_dashboard"] = this.weightDashboard?.getJsonMap()
    } else if (keepNull) {
      map["weight_dashboard"] = null
    }

    return map
  }

  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }

  override fun equals(other: Any?): Boolean {
    if (other == null || other !is HomepageDashboardV2) {
      return false
    }

    
    if (this.mejorPointDashboard != other.mejorPointDashboard) {
      return false
    }
    
    if (this.dailyGoalsDashboard != other.dailyGoalsDashboard) {
      return false
    }
    
    if (this.weightDashboard != other.weightDashboard) {
      return false
    }
    
    return true
  }

  override fun hashCode(): Int {
    // Seeding with the class hash and folding each field with 31 keeps the result consistent with
    // equals. A null field adds 0, so with all three null the result is 29791 (31*31*31) times the
    // class hash.
    var result = this::class.java.hashCode()
    result = 31 * result + (mejorPointDashboard?.hashCode() ?: 0)
    result = 31 * result + (dailyGoalsDashboard?.hashCode() ?: 0)
    result = 31 * result + (weightDashboard?.hashCode() ?: 0)
    return result
  }

  override fun clone(): Any {
    val cloneObj = HomepageDashboardV2()
    cloneTo(cloneObj)
    return cloneObj
  }

  override fun cloneTo(other: Any) {
    other as HomepageDashboardV2
    // The base class state is copied first. Each non-null dashboard is then passed through
    // cloneField and cast back, while a null one stays null.
    super.cloneTo(other)
    other.mejorPointDashboard = if (mejorPointDashboard != null) (cloneField(mejorPointDashboard as APIModelBase<*>) as MejorPointDashboard?) else null
	other.dailyGoalsDashboard = if (dailyGoalsDashboard != null) (cloneField(dailyGoalsDashboard as APIModelBase<*>) as DailyGoalsDashboard?) else null
	other.weightDashboard = if (weightDashboard != null) (cloneField(weightDashboard as APIModelBase<*>) as WeightDashboard?) else null
  }

  /**
   * Only the unused value is printed, so the dashboards never appear in this text.
   */
  override fun toString(): String {
    return "HomepageDashboardV2(unused=$unused)"
  }

}
