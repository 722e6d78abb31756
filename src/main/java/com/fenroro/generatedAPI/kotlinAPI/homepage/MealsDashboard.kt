/*
 * Converts a meal summary between JSON and a model of calories, macronutrients, an optional score
 * and an optional description. The JSONObject constructor reads the fields in declaration order
 * and throws ParameterCheckFailException at the first required number that is absent or null.
 * carbs, fat, protein, eaten_calories and total_calories must all be present, while score and
 * description may be missing. getJsonMap writes the same snake_case keys back and always includes
 * the five numbers. equals, hashCode and cloneTo cover all seven fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class MealsDashboard(private var unused: Int = 0) : APIModelBase<MealsDashboard>(), Serializable, Cloneable {

  /**
   * Null means the score key was absent or JSON null. The Double fields have no null state and
   * hold 0.0 until they are parsed.
   */
  var score: Int? = null

  var carbs: Double = 0.0

  var fat: Double = 0.0

  var protein: Double = 0.0

  var eatenCalories: Double = 0.0

  var totalCalories: Double = 0.0

  var description: String? = null

  companion object {
    /**
     * A new empty map is built on each read.
     */
    val componentTypes:Map<String, Class<*>?>
      get() = HashMap<String, Class<*>?>()

    /**
     * A null list gives an empty list. Each element contributes its map without null entries, in
     * list order.
     */
    fun getMealsDashboardJsonArrayMap(array: List<MealsDashboard>?): List<Map<String, Any?>> {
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
      if (obj.isNull("score") || !obj.has("score")) {
        this.score = null
      } else {
        // getInt turns a numeric value such as 4.7 into 4 and throws JSONException when the value
        // cannot be read as a number.
        val objectScore = obj.getInt("score")
        this.score = objectScore
      }
    }

    run {
      if (obj.isNull("carbs") || !obj.has("carbs")) {
        // The check runs before getDouble, so a missing carbs key fails with this exception rather
        // than a JSONException. Parsing stops here, and the later fields are not read.
        throw ParameterCheckFailException("carbs is missing in model MealsDashboard")
      }
      val objectCarbs = obj.getDouble("carbs")
      this.carbs = objectCarbs
    }

    run {
      if (obj.isNull("fat") || !obj.has("fat")) {
        throw ParameterCheckFailException("fat is missing in model MealsDashboard")
      }
      val objectFat = obj.getDouble("fat")
      this.fat = objectFat
    }

    run {
      if (obj.isNull("protein") || !obj.has("protein")) {
        throw ParameterCheckFailException("protein is missing in model MealsDashboard")
      }
      val objectProtein = obj.getDouble("protein")
      this.protein = objectProtein
    }

    run {
      if (obj.isNull("eaten_calories") || !obj.has("eaten_calories")) {
        // The message names the property eatenCalories rather than the JSON key eaten_calories;
        // totalCalories below does the same.
        throw ParameterCheckFailException("eatenCalories is missing in model MealsDashboard")
      }
      val objectEatenCalories = obj.getDouble("eaten_calories")
      this.eatenCalories = objectEatenCalories
    }

    run {
      if (obj.isNull("total_calories") || !obj.has("total_calories")) {
        throw ParameterCheckFailException("totalCalories is missing in model MealsDashboard")
      }
      val objectTotalCalories = obj.getDouble("total_calories")
      this.totalCalories = objectTotalCalories
    }

    run {
      if (obj.isNull("description") || !obj.has("description")) {
        this.description = null
      } else {
        val objectDescription = obj.getString("description")
        this.description = objectDescription
      }
    }

  }

  /**
   * Only score and description depend on keepNull. The five numbers are written every time, so an
   * object built with the no-argument constructor reports them as 0.0.
   */
  fun getJsonMap(keepNull:Boolean): Map<String, Any?> {
    val map = HashMap<String, Any?>()

    if (score != null) {
      map["score"] = this.score
    } else if (keepNull) {
      map["score"] = null
    }
    map["carbs"] = this.carbs
    map["fat"] = this.fat
    map["protein"] = this.protein
    map["eaten_calories"] = this.eatenCalories
    map["total_calories"] = this.totalCalories
    if (description != null) {
      map["description"] = this.description
    } else if (keepNull) {
      map["description"] = null
    }

    return map
  }

  override fun getJsonMap(): Map<String, Any?> {
    return getJsonMap(false)
  }

  override fun equals(other: Any?): Boolean {
    if (other == null || other !is MealsDashboard) {
      return false
    }

    
    if (this.score != other.score) {
      return false
    }
    
    if (this.carbs != other.carbs) {
      return false
    }
    
    if (this.fat != other.fat) {
      return false
    }
    
    if (this.protein != other.protein) {
      return false
    }
    
    if (this.eatenCalories != other.eatenCalories) {
      return false
    }
    
    if (this.totalCalories != other.totalCalories) {
      return false
    }
    
    if (this.description != other.description) {
      return false
    }
    
    return true
  }

  override fun hashCode(): Int {
    // Each Double field hashes through its own hashCode. A null score or description adds 0 at its
    // step, and 31 is multiplied in seven times after the class hash.
    var result = this::class.java.hashCode()
    result = 31 * result + (score?.hashCode() ?: 0)
    result = 31 * result + (carbs.hashCode())
    result = 31 * result + (fat.hashCode())
    result = 31 * result + (protein.hashCode())
    result = 31 * result + (eatenCalories.hashCode())
    result = 31 * result + (totalCalories.hashCode())
    result = 31 * result + (description?.hashCode() ?: 0)
    return result
  }

  override fun clone(): Any {
    val cloneObj = MealsDashboard()
    cloneTo(cloneObj)
    return cloneObj
  }

  override fun cloneTo(other: Any) {
    other as MealsDashboard
    super.cloneTo(other)
    // Nullable fields skip cloneField when they are null. The five Double fields always pass
    // through it and are cast back to Double.
    other.score =  if (score != null) (cloneField(score as Any) as Int?) else null
	other.carbs =  (cloneField(carbs) as Double)
	other.fat =  (cloneField(fat) as Double)
	other.protein =  (cloneField(protein) as Double)
	other.eatenCalories =  (cloneField(eatenCalories) as Double)
	other.totalCalories =  (cloneField(totalCalories) as Double)
	other.description =  if (description != null) (cloneField(description as Any) as String?) else null
  }

  override fun toString(): String {
    // Only unused is printed; none of the nutrition values appear.
    return "MealsDashboard(unused=$unused)"
  }

}
