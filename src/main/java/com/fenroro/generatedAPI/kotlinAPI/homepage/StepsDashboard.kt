/*
 * Maps the homepage steps dashboard between org.json input and plain maps: the JSONObject
 * constructor requires today_walk_steps and treats score as optional, getJsonMap writes both back,
 * and equals, hashCode and cloneTo cover the same two fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/** 
 * Model object StepsDashboard.
 *
 * @property score Steps score, if any
 *
 * @property todayWalkSteps Walk steps today
 *
 */
data class StepsDashboard(
  private var unused: Int = 0
) : APIModelBase<StepsDashboard>(), Serializable, Cloneable {
  var score: Int? = null
  var todayWalkSteps: Int = 0

  companion object {
    fun getComponentTypes(): Map<String, Class<*>> {
      val componentTypes = HashMap<String, Class<*>>()
      
      return componentTypes
    }

    fun getStepsDashboardJsonArrayMap(array: List<StepsDashboard>?): List<Map<String, Any?>> {
      return array?.map { it.getJsonMap() } ?: ArrayList()
    }
  }

  constructor(obj: JSONObject) : this() {
    // An absent or JSON null score becomes null rather than an error, unlike today_walk_steps
    // below, which throws ParameterCheckFailException.
    this.score = if(obj.has("score") && !obj.isNull("score")) obj.getInt("score") else null
    this.todayWalkSteps = if(obj.has("today_walk_steps") && !obj.isNull("today_walk_steps")) obj.getInt("today_walk_steps") else throw ParameterCheckFailException("todayWalkSteps is missing in model StepsDashboard")
  }
  
   /**
    * For example, with score null and todayWalkSteps 1200, getJsonMap(false) returns only
    * today_walk_steps=1200, while getJsonMap(true) also holds score=null.
    */
   fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
      var map = HashMap<String, Any?>()
      score?.let {
          map["score"] = it
      } ?: run {
        if (keepNull) map["score"] = null
      }
      map["today_walk_steps"] = todayWalkSteps
        
      return map
  }

  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }
  
  override fun equals(other: Any?): Boolean {
    if (other is StepsDashboard) {
      if (this.score != other.score) return false
      if (this.todayWalkSteps != other.todayWalkSteps) return false
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    // A null score adds 0 here, as a score of 0 does, so the two hash alike though equals tells
    // them apart.
    result = 31 * result + score.hashCode()
    result = 31 * result + todayWalkSteps.hashCode()
    return result
  }
  
  override fun clone(): Any {
    val cloneObject = StepsDashboard()
    cloneTo(cloneObject)
    return cloneObject
  }
  
  override fun cloneTo(cloneObject: Any) {
    cloneObject as StepsDashboard

    super.cloneTo(cloneObject)
    // A null score stays null without calling cloneField.
    cloneObject.score = this.score?.let { cloneField(it) }
    cloneObject.todayWalkSteps = cloneField(this.todayWalkSteps)
  }
}
