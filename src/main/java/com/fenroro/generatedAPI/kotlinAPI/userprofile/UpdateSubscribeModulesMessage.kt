/*
 * Describes a request that sends a language, a country code and a subscribe_modules integer as a
 * POST whose reply the message does not read. getParams builds the three-entry parameter map, and
 * updateWithJson only records the response time. equals, hashCode and requestEquals all compare
 * the same three fields, so a message stays equal to itself once its reply arrives.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

import java.io.File

import org.json.JSONObject

/** This is message UpdateSubscribeModules */
data class UpdateSubscribeModulesMessage (
	var languageCode : LanguageCode,
	var countryCode : String,
	var subscribeModules : Int
) : APIBase(), APIDefinition, java.io.Serializable {
	@Throws(ParameterCheckFailException::class)
	@Suppress("UNCHECKED_CAST")
	override fun updateWithJson(obj : JSONObject) {
		// The JSON body is ignored, so any object, including an empty one, is accepted and nothing
		// here throws.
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
		// The enum goes out as its value. All three entries are always present, because none of
		// the fields is nullable.
		val tempVarlanguageCode = this.languageCode.value
		params["language_code"] = tempVarlanguageCode
		val tempVarcountryCode = this.countryCode
		params["country_code"] = tempVarcountryCode
		val tempVarsubscribeModules = this.subscribeModules
		params["subscribe_modules"] = tempVarsubscribeModules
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
		return if (other !is UpdateSubscribeModulesMessage) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& subscribeModules == other.subscribeModules
		}
	}
	/**
	 * Starts from the class hash, then folds in each field with the factor 31, in the same order
	 * that equals checks them.
	 */
	override fun hashCode() : Int = ((javaClass.hashCode() * 31 +
			languageCode.hashCode()) * 31 +
			countryCode.hashCode()) * 31 +
			subscribeModules.hashCode()
	/** check request is same or not */
	override fun requestEquals(other : Any?) : Boolean {
		// Checks the same fields as equals, because this message keeps no separate response data.
		return if (other == null) {
			false
		} else if (!(other is UpdateSubscribeModulesMessage)) {
			false
		} else {
			languageCode == other.languageCode
			&& countryCode == other.countryCode
			&& subscribeModules == other.subscribeModules
		}
	}
	override fun toString() : String = "UpdateSubscribeModulesMessage(languageCode=$languageCode, countryCode=$countryCode, subscribeModules=$subscribeModules)"
	companion object {
		fun getApi() : String {
			return "v3/userprofile/update_subscribe_modules"
		}
	}
}
