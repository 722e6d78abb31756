/*
 * Describes one authenticated GET request to "v3/diet/get_meal_info" for a meal type at a given
 * time and time zone, holding the MealsDashboard from the reply. getParams sends the request
 * fields, converting the Date to whole seconds and both enums to their values. requestEquals
 * compares only the request fields, while equals and hashCode add mealsDashboard. updateWithJson
 * fills mealsDashboard, or clears it when absent, then stamps _response_at. Binary replies are
 * refused.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

data class GetMealInfoMessage(
  var languageCode: LanguageCode,
  var countryCode: kotlin.String,
  var time: java.util.Date,
  var timeZone: kotlin.String,
  var mealType: com.fenroro.generatedAPI.kotlinAPI.enums.MealType
  ) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition,
  java.io.Serializable {

  /**
   * Null until a reply with a non-null "meals_dashboard" is parsed; cleared again by a reply
   * without one.
   */
  var mealsDashboard: com.fenroro.generatedAPI.kotlinAPI.diet.MealsDashboard? = null

  override fun updateWithJson(obj: org.json.JSONObject) {
    if (obj.has("meals_dashboard") && !obj.isNull("meals_dashboard")) {
      var o = obj.get("meals_dashboard")
      // An empty array stands in for an empty object, so MealsDashboard is built from {} instead
      // of the cast below failing.
      if (o is org.json.JSONArray && (o as org.json.JSONArray).length() == 0) {
        o = org.json.JSONObject()
      }
      mealsDashboard = com.fenroro.generatedAPI.kotlinAPI.diet.MealsDashboard(o as org.json.JSONObject)
    }
    else {
      mealsDashboard = null
    }
    // Set whether or not the reply held a dashboard.
    _response_at = java.util.Date()
  }

  override fun updateWithBinary(response: ByteArray) {
    throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
  }

  override fun getParams(): Map<kotlin.String, kotlin.Any> {
    val map = hashMapOf<kotlin.String, kotlin.Any>()
    map["language_code"] = languageCode.value
    map["country_code"] = countryCode
    // Date.time is milliseconds, and Long division drops the remainder: 12,345 ms is sent as 12.
    map["time"] = time.time / 1000
    map["time_zone"] = timeZone
    // The enum's value is sent, not the enum.
    map["meal_type"] = mealType.value
    return map
  }

  override fun getFiles(): Map<kotlin.String, java.io.File> {
    return hashMapOf()
  }

  override fun requestEquals(other: kotlin.Any?): kotlin.Boolean {
    if (other == null) {
      return false
    }
    if (other !is com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage) {
      return false
    }
    if (this.languageCode != other.languageCode) {
      return false
    }
    if (this.countryCode != other.countryCode) {
      return false
    }
    // Date equality is to the millisecond, so two times sent as the same second can still make
    // requests differ.
    if (this.time != other.time) {
      return false
    }
    if (this.timeZone != other.timeZone) {
      return false
    }
    if (this.mealType != other.mealType) {
      return false
    }
    return true
  }

  override fun api(): kotlin.String {
    return com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage.getApi()
  }

  override fun methods(): Array<kotlin.String> {
    return arrayOf("get")
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other is com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage) {
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.time != other.time) {
            return false
        }
        if (this.timeZone != other.timeZone) {
            return false
        }
        if (this.mealType != other.mealType) {
            return false
        }
        // Only equals looks at the reply; requestEquals above does not.
        if (this.mealsDashboard != other.mealsDashboard) {
            return false
        }
        return true
    }
    return false
  }

override fun hashCode(): kotlin.Int {
    // Mutating the var request fields or storing a reply changes this hash, so a message kept in a
    // hashed collection then cannot be found by its new hash.
    var i = javaClass.hashCode()
    i = 31 * i + languageCode.hashCode()
    i = 31 * i + countryCode.hashCode()
    i = 31 * i + time.hashCode()
    i = 31 * i + timeZone.hashCode()
    i = 31 * i + mealType.hashCode()
    i = 31 * i + (mealsDashboard?.hashCode() ?: 0)
    return i
  }

  override fun binaryResponse(): kotlin.Boolean {
    return false
  }

  override fun forceHttps(): kotlin.Boolean {
    return true
  }

  override fun mustAuth(): kotlin.Boolean {
    return true
  }

  override fun needAuth(): kotlin.Boolean {
    return true
  }

  /**
   * Shows request fields only; mealsDashboard is left out.
   */
  override fun toString(): kotlin.String {
    return "GetMealInfoMessage(" +
      "languageCode=${this.languageCode}, " +
      "countryCode=${this.countryCode}, " +
      "time=${this.time}, " +
      "timeZone=${this.timeZone}, " +
      "mealType=${this.mealType}" +
    ")"
  }

  companion object {
    /**
     * Shared by api() and callers that have no instance.
     */
    fun getApi(): kotlin.String {
      return "v3/diet/get_meal_info"
    }
  }
}
