/*
 * Maps the homepage drinking-water dashboard between org.json input and plain maps. The JSONObject
 * constructor requires today_drink and target_drink and treats score as optional, and getJsonMap
 * writes the three keys back, with the companion helper applying it across a list. equals,
 * hashCode and cloneTo all cover the same three fields, and clone starts from a default instance.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/** 
 * Model object WaterDashboard.
 *
 * @property score Drinking water score, if any
 *
 * @property todayDrink Drinking water today
 *
 * @property targetDrink Target drinking water today
 *
 */
data class WaterDashboard(
  private var unused: Int = 0
) : APIModelBase<WaterDashboard>(), Serializable, Cloneable {
  var score: Int? = null
  var todayDrink: Int = 0
  var targetDrink: Int = 0

  companion object {
    fun getComponentTypes(): Map<String, Class<*>> {
      val componentTypes = HashMap<String, Class<*>>()
      
      return componentTypes
    }

    /**
     * A null list gives an empty list; each element uses getJsonMap(), so null scores are left
     * out.
     */
    fun getWaterDashboardJsonArrayMap(array: List<WaterDashboard>?): List<Map<String, Any?>> {
      return array?.map { it.getJsonMap() } ?: ArrayList()
    }
  }

  constructor(obj: JSONObject) : this() {
    this.score = if(obj.has("score") && !obj.isNull("score")) obj.getInt("score") else null
    this.todayDrink = if(obj.has("today_drink") && !obj.isNull("today_drink")) obj.getInt("today_drink") else throw ParameterCheckFailException("todayDrink is missing in model WaterDashboard")
    // today_drink is checked before target_drink, so when both are missing the exception names
    // todayDrink.
    this.targetDrink = if(obj.has("target_drink") && !obj.isNull("target_drink")) obj.getInt("target_drink") else throw ParameterCheckFailException("targetDrink is missing in model WaterDashboard")
  }
  
   /**
    * For example, score 80, todayDrink 1500 and targetDrink 2000 give score=80, today_drink=1500
    * and target_drink=2000; with score null and keepNull false the map holds only the two drink
    * keys.
    */
   fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
      var map = HashMap<String, Any?>()
      score?.let {
          map["score"] = it
      } ?: run {
        if (keepNull) map["score"] = null
      }
      map["today_drink"] = todayDrink
      map["target_drink"] = targetDrink
        
      return map
  }

  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }
  
  override fun equals(other: Any?): Boolean {
    if (other is WaterDashboard) {
      if (this.score != other.score) return false
      if (this.todayDrink != other.todayDrink) return false
      if (this.targetDrink != other.targetDrink) return false
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    result = 31 * result + score.hashCode()
    result = 31 * result + todayDrink.hashCode()
    result = 31 * result + targetDrink.hashCode()
    return result
  }
  
  override fun clone(): Any {
    val cloneObject = WaterDashboard()
    cloneTo(cloneObject)
    return cloneObject
  }
  
  override fun cloneTo(cloneObject: Any) {
    cloneObject as WaterDashboard

    super.cloneTo(cloneObject)
    // A null score is copied as null without calling cloneField, while the two required amounts
    // always go through it.
    cloneObject.score = this.score?.let { cloneField(it) }
    cloneObject.todayDrink = cloneField(this.todayDrink)
    cloneObject.targetDrink = cloneField(this.targetDrink)
  }
}
