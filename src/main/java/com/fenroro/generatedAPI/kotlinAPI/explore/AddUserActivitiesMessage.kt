/*
 * Describes a POST request to the add_user_activities path that sends a language, a country and
 * one AddUserActivity. getParams builds the body: the language through its value, the country as
 * given and the activity through its own getJsonMap, which leaves out null optional fields. The
 * flags mark the call as needing auth over HTTPS. binaryResponse returns false, and
 * updateWithBinary throws.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class AddUserActivitiesMessage(var languageCode: LanguageCode, var countryCode: String, var addUserActivity: AddUserActivity) : APIBase(), APIDefinition, Serializable {
  override fun binaryResponse(): Boolean {
    return false
  }

  /**
   * The response body is not read, and only the response time is recorded.
   */
  override fun updateWithJson(obj: JSONObject) {
    _response_at = Date()
  }

  override fun updateWithBinary(response: ByteArray) { throw ParameterCheckFailException("this message does not have binary response") }
  override fun getParams(): Map<String, Any> {
    val map = HashMap<String, Any>()
    map["language_code"] = languageCode.value
    map["country_code"] = countryCode
    map["add_user_activity"] = addUserActivity.getJsonMap()
    return map
  }

  /**
   * The request carries no file uploads.
   */
  override fun getFiles(): Map<String, File> {
    val map = HashMap<String, File>()
    return map
  }

  /**
   * languageCode is compared by reference identity, while the other two fields use equals. For the
   * activity, that means comparing all five of its fields.
   */
  override fun requestEquals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is AddUserActivitiesMessage) return false
    if (languageCode !== other.languageCode) return false
    if (countryCode != other.countryCode) return false
    if (addUserActivity != other.addUserActivity) return false
    return true
  }

  override fun equals(other: Any?): Boolean {
    if (other !is AddUserActivitiesMessage) return false

    if (languageCode !== other.languageCode) return false
    if (countryCode != other.countryCode) return false
    if (addUserActivity != other.addUserActivity) return false
    return true
  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    result = 31 * result + languageCode.hashCode()
    result = 31 * result + countryCode.hashCode()
    result = 31 * result + addUserActivity.hashCode()
    return result
  }

  /**
   * Delegates to the companion so the path can be read without building a message.
   */
  override fun api(): String {
    return getApi()
  }

  override fun methods(): Array<String> {
    return arrayOf("post")
  }

  override fun mustAuth(): Boolean {
    return true
  }

  override fun needAuth(): Boolean {
    return true
  }

  override fun forceHttps(): Boolean {
    return true
  }

  companion object {
    fun getApi(): String {
      return "v3/explore/add_user_activities"
    }
  }
}
