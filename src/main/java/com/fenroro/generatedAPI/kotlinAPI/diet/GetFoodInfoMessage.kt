/*
 * Describes one authenticated GET request to "v3/diet/get_food_info" that looks food up by name
 * and stores every matching FoodItem. Language, country and name form the request: getParams sends
 * them, and requestEquals compares only them. updateWithJson turns the reply's "food_items" array
 * into a fresh list in the same order and stamps _response_at. equals and hashCode also cover that
 * list, so storing a reply changes both.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

data class GetFoodInfoMessage(
  var languageCode: LanguageCode,
  var countryCode: kotlin.String,
  var foodName: kotlin.String
  ) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition,
  java.io.Serializable {

  /**
   * Null means no usable "food_items" in the last reply, which differs from an empty list for a
   * reply with an empty array.
   */
  var foodItems: kotlin.collections.MutableList<com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem>? = null

  override fun updateWithJson(obj: org.json.JSONObject) {
    if (obj.has("food_items") && !obj.isNull("food_items")) {
      // Throws JSONException if "food_items" is present but not an array.
      val jsonArray = obj.getJSONArray("food_items")
        // A new list replaces any earlier one, so an array of 3 objects always yields exactly 3
        // items, never added to a previous reply's items.
        foodItems = mutableListOf()
        for (i in 0 until jsonArray.length()) {
          var o = jsonArray.get(i)
          // An empty array element is treated as an empty object; any other non-object element
          // fails the cast below.
          if (o is org.json.JSONArray && (o as org.json.JSONArray).length() == 0) {
            o = org.json.JSONObject()
          }
          val v = com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem(o as org.json.JSONObject)
          // The non-null assertion holds because the list was assigned just before the loop.
          foodItems!!.add(v)
        }
    }
    else {
      foodItems = null
    }
    _response_at = java.util.Date()
  }

  override fun updateWithBinary(response: ByteArray) {
    throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
  }

  override fun getParams(): Map<kotlin.String, kotlin.Any> {
    val map = hashMapOf<kotlin.String, kotlin.Any>()
    map["language_code"] = languageCode.value
    map["country_code"] = countryCode
    map["food_name"] = foodName
    return map
  }

  override fun getFiles(): Map<kotlin.String, java.io.File> {
    return hashMapOf()
  }

  /**
   * foodItems is ignored here, so only the search inputs decide a match.
   */
  override fun requestEquals(other: kotlin.Any?): kotlin.Boolean {
    if (other == null) {
      return false
    }
    if (other !is com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage) {
      return false
    }
    if (this.languageCode != other.languageCode) {
      return false
    }
    if (this.countryCode != other.countryCode) {
      return false
    }
    if (this.foodName != other.foodName) {
      return false
    }
    return true
  }

  override fun api(): kotlin.String {
    return com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage.getApi()
  }

  override fun methods(): Array<kotlin.String> {
    return arrayOf("get")
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other is com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage) {
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.foodName != other.foodName) {
            return false
        }
        // List equality is element by element and order matters, so the same items in another
        // order are unequal.
        if (this.foodItems != other.foodItems) {
            return false
        }
        return true
    }
    return false
  }

override fun hashCode(): kotlin.Int {
    var i = javaClass.hashCode()
    i = 31 * i + languageCode.hashCode()
    i = 31 * i + countryCode.hashCode()
    i = 31 * i + foodName.hashCode()
    // A null list adds 0 while an empty list adds its own hash, so the two cases can hash apart.
    i = 31 * i + (foodItems?.hashCode() ?: 0)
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

  override fun toString(): kotlin.String {
    return "GetFoodInfoMessage(" +
      "languageCode=${this.languageCode}, " +
      "countryCode=${this.countryCode}, " +
      "foodName=${this.foodName}" +
    ")"
  }

  companion object {
    fun getApi(): kotlin.String {
      return "v3/diet/get_food_info"
    }
  }
}
