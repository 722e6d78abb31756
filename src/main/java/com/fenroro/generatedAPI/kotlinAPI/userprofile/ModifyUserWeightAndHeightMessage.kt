/*
 * Describes one request that changes a profile's weight and height. getParams turns the
 * constructor fields into the POST parameter map. updateWithJson turns the reply's user_profile
 * object into a UserProfile and records the response time. The request fields and the parsed
 * profile live on the same instance, so equals and hashCode cover both, while requestEquals
 * compares only the request fields. The endpoint path sits in the companion so it can be read
 * without an instance.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/** This is message ModifyUserWeightAndHeight */
data class ModifyUserWeightAndHeightMessage (
	var languageCode : LanguageCode,
	var countryCode : String,
	var profileId : Long,
	var currentWeight : Double?,
	var targetWeight : Double?,
	var weightUnit : Unit?,
	var height : Double?,
	var heightUnit : Unit?
) : APIBase(), APIDefinition, java.io.Serializable {
	/**
	 * Set only by updateWithJson. Until a response has been parsed, reading it throws; equals and
	 * hashCode check whether it is set before reading it.
	 */
	lateinit var userProfile : UserProfile
	/**
	 * Needs a non-null user_profile entry. A missing entry or a JSON null throws before any state
	 * changes, so userProfile and the response time stay as they were.
	 */
	@Throws(ParameterCheckFailException::class)
	@Suppress("UNCHECKED_CAST")
	override fun updateWithJson(obj : JSONObject) {
		var hasUserProfile = obj.has("user_profile")
		if (!hasUserProfile || obj.isNull("user_profile")) {
			throw ParameterCheckFailException("user_profile is missing in api ModifyUserWeightAndHeight")
		}
		var userProfileJson = obj.get("user_profile")
		// an empty array stands for an empty object
		if (userProfileJson is JSONArray && userProfileJson.length() == 0) {
			userProfileJson = JSONObject()
		}
		// Any other shape of value, such as a non-empty array or a string, fails this cast with a
		// ClassCastException rather than a ParameterCheckFailException.
		val userProfileObject = userProfileJson as JSONObject
		this.userProfile = UserProfile(userProfileObject)
		// The time is set only after the profile is built, so a failed parse leaves the earlier
		// timestamp in place.
		this._response_at = java.util.Date()
	}
	@Throws(ParameterCheckFailException::class)
	override fun updateWithBinary(response : ByteArray) {
		throw ParameterCheckFailException("this message does not have binary response")
	}
	override fun api() : String {
		return getApi()
	}
	/**
	 * Null optional fields are left out of the map, not sent as null. For example, with only
	 * currentWeight = 70.5 set, the map holds language_code, country_code, profile_id and
	 * current_weight. Enums are sent as their value, not as the enum itself.
	 */
	override fun getParams() : MutableMap<String, Any?> {
		val params = HashMap<String, Any?>()
		val tempVarlanguageCode = this.languageCode.value
		params["language_code"] = tempVarlanguageCode
		val tempVarcountryCode = this.countryCode
		params["country_code"] = tempVarcountryCode
		val tempVarprofileId = this.profileId
		params["profile_id"] = tempVarprofileId
		val tempVarcurrentWeight = this.currentWeight
		if (tempVarcurrentWeight != null) {
			params["current_weight"] = tempVarcurrentWeight
		}
		val tempVartargetWeight = this.targetWeight
		if (tempVartargetWeight != null) {
			params["target_weight"] = tempVartargetWeight
		}
		val tempVarweightUnit = this.weightUnit
		if (tempVarweightUnit != null) {
			params["weight_unit"] = tempVarweightUnit.value
		}
		val tempVarheight = this.height
		if (tempVarheight != null) {
			params["height"] = tempVarheight
		}
		val tempVarheightUnit = this.heightUnit
		if (tempVarheightUnit != null) {
			params["height_unit"] = tempVarheightUnit.value
		}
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
	/**
	 * Equal request fields are not enough: both messages must also have, or both lack, a parsed
	 * profile, and when both have one the profiles must match. The isInitialized checks keep the
	 * lateinit from being read while it is unset.
	 */
	override fun equals(other : Any?) : Boolean {
		return if (other !is ModifyUserWeightAndHeightMessage) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& profileId == other.profileId
			&& currentWeight == other.currentWeight
			&& targetWeight == other.targetWeight
			&& weightUnit == other.weightUnit
			&& height == other.height
			&& heightUnit == other.heightUnit
			&& this::userProfile.isInitialized == other::userProfile.isInitialized
			&& (!this::userProfile.isInitialized || userProfile == other.userProfile)
		}
	}
	/**
	 * Each null optional adds 0 through Kotlin's nullable hashCode, and an unset profile adds 0
	 * too. These are the same cases that equals treats as alike, so equal messages hash alike.
	 */
	override fun hashCode() : Int = ((((((((javaClass.hashCode() * 31 +
			languageCode.hashCode()) * 31 +
			countryCode.hashCode()) * 31 +
			profileId.hashCode()) * 31 +
			currentWeight.hashCode()) * 31 +
			targetWeight.hashCode()) * 31 +
			weightUnit.hashCode()) * 31 +
			height.hashCode()) * 31 +
			heightUnit.hashCode()) * 31 +
			(if (this::userProfile.isInitialized) userProfile.hashCode() else 0)
	/** check request is same or not */
	override fun requestEquals(other : Any?) : Boolean {
		// userProfile is left out, so a message compares as the same request before and after its
		// reply is parsed.
		return if (other == null) {
			false
		} else if (!(other is ModifyUserWeightAndHeightMessage)) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& profileId == other.profileId
			&& currentWeight == other.currentWeight
			&& targetWeight == other.targetWeight
			&& weightUnit == other.weightUnit
			&& height == other.height
			&& heightUnit == other.heightUnit
		}
	}
	/**
	 * userProfile is left out, so printing never reads the lateinit while it is unset.
	 */
	override fun toString() : String = "ModifyUserWeightAndHeightMessage(languageCode=$languageCode, countryCode=$countryCode, profileId=$profileId, currentWeight=$currentWeight, targetWeight=$targetWeight, weightUnit=$weightUnit, height=$height, heightUnit=$heightUnit)"
	companion object {
		fun getApi() : String {
			return "v3/userprofile/modify_user_weight_and_height"
		}
	}
}
