/*
 * Describes one authenticated GET request to the "v3/diet/get_food_info_by_id" path and holds its
 * parsed reply. The constructor fields are the request: getParams turns them into the parameter
 * map, and requestEquals compares only them, so two messages for the same food match before either
 * has a reply. updateWithJson fills foodItem from the reply and stamps _response_at. Because
 * equals and hashCode also cover foodItem, a message stops being equal to, and hashes differently
 * from, an unanswered twin once its reply is stored.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

data class GetFoodInfoByIdMessage(
  var languageCode: LanguageCode,
  var countryCode: kotlin.String,
  var foodId: kotlin.Long
  ) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition,
  java.io.Serializable {

  /**
   * Stays null until updateWithJson runs, and is reset to null whenever a later reply lacks
   * "food_item" or has it as JSON null.
   */
  var foodItem: com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem? = null

  override fun updateWithJson(obj: org.json.JSONObject) {
    if (obj.has("food_item") && !obj.isNull("food_item")) {
      var o = obj.get("food_item")
      // An empty JSON array in place of the object is read as an empty object, so FoodItem is
      // built from {}; any other non-object value still fails the cast below with
      // ClassCastException.
      if (o is org.json.JSONArray && (o as org.json.JSONArray).length() == 0) {
        o = org.json.JSONObject()
      }
      foodItem = com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem(o as org.json.JSONObject)
    }
    else {
      foodItem = null
    }
    // Stamped on every call, even when the reply carried no food item.
    _response_at = java.util.Date()
  }

  override fun updateWithBinary(response: ByteArray) {
    // Matches binaryResponse returning false, so any binary reply is rejected here.
    throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
  }

  override fun getParams(): Map<kotlin.String, kotlin.Any> {
    val map = hashMapOf<kotlin.String, kotlin.Any>()
    // The enum's value is sent rather than the enum itself.
    map["language_code"] = languageCode.value
    map["country_code"] = countryCode
    map["food_id"] = foodId
    return map
  }

  override fun getFiles(): Map<kotlin.String, java.io.File> {
    return hashMapOf()
  }

  /**
   * Leaves out foodItem on purpose of comparing requests only, unlike equals below.
   */
  override fun requestEquals(other: kotlin.Any?): kotlin.Boolean {
    if (other == null) {
      return false
    }
    if (other !is com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage) {
      return false
    }
    if (this.languageCode != other.languageCode) {
      return false
    }
    if (this.countryCode != other.countryCode) {
      return false
    }
    if (this.foodId != other.foodId) {
      return false
    }
    return true
  }

  override fun api(): kotlin.String {
    return com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage.getApi()
  }

  override fun methods(): Array<kotlin.String> {
    return arrayOf("get")
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other is com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage) {
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.foodId != other.foodId) {
            return false
        }
        if (this.foodItem != other.foodItem) {
            return false
        }
        return true
    }
    return false
  }

override fun hashCode(): kotlin.Int {
    // Seeding with the class hash keeps other message types with equal fields apart; a null
    // foodItem adds 0.
    var i = javaClass.hashCode()
    i = 31 * i + languageCode.hashCode()
    i = 31 * i + countryCode.hashCode()
    i = 31 * i + foodId.hashCode()
    i = 31 * i + (foodItem?.hashCode() ?: 0)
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
   * Lists request fields only and omits foodItem.
   */
  override fun toString(): kotlin.String {
    return "GetFoodInfoByIdMessage(" +
      "languageCode=${this.languageCode}, " +
      "countryCode=${this.countryCode}, " +
      "foodId=${this.foodId}" +
    ")"
  }

  companion object {
    /**
     * Lets callers get the path without building a message.
     */
    fun getApi(): kotlin.String {
      return "v3/diet/get_food_info_by_id"
    }
  }
}
