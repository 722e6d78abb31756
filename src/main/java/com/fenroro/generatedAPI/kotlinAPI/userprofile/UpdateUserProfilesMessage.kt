/*
 * Describes a request that uploads a whole UserProfile, together with language and country code,
 * as a POST. getParams places the profile under user_profile, using the result of its getJsonMap.
 * updateWithJson reads nothing from the reply and only records its time. Because the profile is a
 * constructor field, equals, hashCode and requestEquals all include it, so they depend on
 * UserProfile's own equality.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

import java.io.File

import org.json.JSONObject

/** This is message UpdateUserProfiles */
data class UpdateUserProfilesMessage (
	var languageCode : LanguageCode,
	var countryCode : String,
	var userProfile : UserProfile
) : APIBase(), APIDefinition, java.io.Serializable {
	@Throws(ParameterCheckFailException::class)
	@Suppress("UNCHECKED_CAST")
	override fun updateWithJson(obj : JSONObject) {
		// No field of the reply is parsed, so userProfile keeps the value the caller supplied.
		this._response_at = java.util.Date()
	}
	@Throws(ParameterCheckFailException::class)
	override fun updateWithBinary(response : ByteArray) {
		throw ParameterCheckFailException("this message does not have binary response")
	}
	override fun api() : String {
		return getApi()
	}
	override fun getParams() : MutableMap<String, Any?> {
		val params = HashMap<String, Any?>()
		val tempVarlanguageCode = this.languageCode.value
		params["language_code"] = tempVarlanguageCode
		val tempVarcountryCode = this.countryCode
		params["country_code"] = tempVarcountryCode
		// The profile goes in as the result of getJsonMap, not as the UserProfile object itself.
		val tempVaruserProfile = this.userProfile.getJsonMap()
		params["user_profile"] = tempVaruserProfile
		return params
	}
	override fun getFiles() : MutableMap<String, File> {
		return HashMap()
	}
	override fun methods() : Array<String> {
		return arrayOf("post")
	}
	override fun forceHttps() : Boolean {
		return true
	}
	override fun mustAuth() : Boolean {
		return true
	}
	override fun needAuth() : Boolean {
		return true
	}
	override fun binaryResponse() : Boolean {
		return false
	}
	override fun equals(other : Any?) : Boolean {
		return if (other !is UpdateUserProfilesMessage) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& userProfile == other.userProfile
		}
	}
	override fun hashCode() : Int = ((javaClass.hashCode() * 31 +
			languageCode.hashCode()) * 31 +
			countryCode.hashCode()) * 31 +
			userProfile.hashCode()
	/** check request is same or not */
	override fun requestEquals(other : Any?) : Boolean {
		// Checks the same three fields as equals, because the reply adds no state to compare.
		return if (other == null) {
			false
		} else if (!(other is UpdateUserProfilesMessage)) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& userProfile == other.userProfile
		}
	}
	override fun toString() : String = "UpdateUserProfilesMessage(languageCode=$languageCode, countryCode=$countryCode, userProfile=$userProfile)"
	companion object {
		fun getApi() : String {
			return "v3/userprofile/update_user_profiles"
		}
	}
}
