/*
 * Describes one request for user profiles keyed by a language code and a country code, and holds
 * the parsed reply. Callers set the two constructor values, and getParams turns them into request
 * parameters. A JSON reply then goes through updateWithJson, which fills userProfile and stamps
 * _response_at. requestEquals compares only the request inputs, while equals and hashCode also
 * take the parsed profile into account.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

data class GetUserProfilesMessage(
	var languageCode: LanguageCode,
	var countryCode: String): APIBase(), APIDefinition, Serializable
{
	// Stays null until a reply is parsed, and goes back to null when a later reply lacks
	// user_profile or sends it as JSON null.
	var userProfile: UserProfile? = null

	override fun updateWithJson(obj: JSONObject)
	{
		userProfile =
			if (obj.has("user_profile") && !obj.isNull("user_profile")) {
				// An empty JSON array sent in place of the object is read as an empty object; any
				// other non-object value fails the cast with ClassCastException.
				val _profile = obj["user_profile"].let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
				UserProfile(_profile)
			} else null
		// The timestamp is set whether or not a profile was found.
		_response_at = Date()
	}

	// This message has no binary reply, so any call here throws instead of parsing.
	override fun updateWithBinary(response: ByteArray) { throw ParameterCheckFailException("this message does not have binary response") }

	override fun methods(): Array<String> = arrayOf("get")
	override fun forceHttps(): Boolean = true
	override fun binaryResponse(): Boolean = false
	override fun mustAuth(): Boolean = true
	override fun needAuth(): Boolean = true

	override fun getParams(): Map<String, Any> {

		// Each call builds a fresh map, so changing the returned map does not change this message.
		val dict: MutableMap<String, Any> = HashMap()

		dict["language_code"] = languageCode.value
		dict["country_code"] = countryCode
		return dict
	}

	override fun getFiles(): Map<String, File> {

		val dict: MutableMap<String, File> = HashMap()
		return dict
	}

	override fun requestEquals(other: Any?): Boolean {
		if (other == null) return false
 		if (other !is GetUserProfilesMessage) return false
		if (this.languageCode != other.languageCode) return false
		if (this.countryCode != other.countryCode) return false
		return true
	}

	override fun equals(other: Any?): Boolean {
		if (other == null) return false
		if (other !is GetUserProfilesMessage) return false
		if (this.languageCode != other.languageCode) return false
		if (this.countryCode != other.countryCode) return false
		if (this.userProfile != other.userProfile) return false
		return true
	}

	override fun hashCode(): Int {
		// Starting from the class's hash mixes the message type into the result, and a null
		// userProfile adds 0.
		var result = this::class.java.hashCode()
		result = 31 * result +languageCode.hashCode()
		result = 31 * result + countryCode.hashCode()
		result = 31 * result + (userProfile?.hashCode() ?: 0)
		return result
	}

	override fun api(): String = api

	companion object {
		val api: String
			get() = "v3/userprofile/get_user_profiles"
	}
}
