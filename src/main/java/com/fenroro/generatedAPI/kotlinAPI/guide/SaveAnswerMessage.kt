/*
 * Describes an authenticated POST request to v3/guide/save_answer that sends a language code, a
 * country code and an answer JSON string as parameters, and parses the reply into a
 * SimpleGuidance. getParams reads the three constructor fields. updateWithJson is the step that
 * fills simpleGuidance and stamps _response_at, and binary replies are refused. requestEquals
 * compares only the request fields, while equals and hashCode also cover the parsed response once
 * it exists.
 */
package com.fenroro.generatedAPI.kotlinAPI.guide

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only the three constructor properties take part in the generated copy and componentN functions,
 * so copy() yields an instance without simpleGuidance.
 */
data class SaveAnswerMessage (
	var languageCode : LanguageCode,
	var countryCode : String,
	var answerJson : String
) : APIBase(), APIDefinition, Serializable {
	
	/**
	 * Only updateWithJson fills this. Until then, equals and hashCode treat it as absent.
	 */
	lateinit var simpleGuidance : SimpleGuidance

	@Throws(Exception::class)
	override fun updateWithJson(obj: JSONObject) {
		// Throwing here leaves simpleGuidance uninitialised and _response_at unchanged.
		if (!obj.has("simple_guidance") || obj.isNull("simple_guidance")) {
			throw ParameterCheckFailException("simple_guidance is missing in api SaveAnswer")
		}
		
		// an empty array in the response stands for an empty object
		val subObj =
			if (obj["simple_guidance"] is JSONArray && (obj["simple_guidance"] as JSONArray).length() == 0)
			    // Any other value, such as a non-empty array or a string, fails the cast in the
			    // else branch with ClassCastException.
			    JSONObject()
			else
			    obj["simple_guidance"] as JSONObject
		simpleGuidance = SimpleGuidance(subObj)
		

		
		// The timestamp is set only after parsing succeeds, so a failed parse keeps the earlier
		// _response_at.
		this._response_at = Date()

	}

	@Throws(Exception::class)
	override fun updateWithBinary(response: ByteArray) {
		throw ParameterCheckFailException("this message does not have binary response")
	}

	override fun getParams(): Map<String, Any> {
		
		val retMap = HashMap<String, Any>()
		
		
		
		// The enum is sent by its value property rather than its name.
		retMap["language_code"] = languageCode.value
		
		
		
		
		retMap["country_code"] = countryCode
		
		
		
		
		retMap["answer_json"] = answerJson
		
		
		
		return retMap
	}

	override fun getFiles(): Map<String, File> {
		
		val retMap = HashMap<String, File>()
		
		return retMap
	}

	/**
	 * Leaves out simpleGuidance, so two messages that would send identical parameters match
	 * whether or not either has received a reply.
	 */
	override fun requestEquals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (other !is SaveAnswerMessage) {
			return false
		}
		if (languageCode != other.languageCode) {
			return false
		}
		if (countryCode != other.countryCode) {
			return false
		}
		if (answerJson != other.answerJson) {
			return false
		}
		return true

	}

	override fun api(): String {
		return getApi()
		}

	override fun methods(): Array<String> {
		return arrayOf("post")
	}

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (other !is SaveAnswerMessage) {
			return false
		}
		if (languageCode != other.languageCode) {
			return false
		}
		if (countryCode != other.countryCode) {
			return false
		}
		if (answerJson != other.answerJson) {
			return false
		}
		// The messages match only if both or neither have a parsed reply, and when both do, the
		// SimpleGuidance values must also be equal.
		if (this::simpleGuidance.isInitialized != other::simpleGuidance.isInitialized ||
			(this::simpleGuidance.isInitialized && simpleGuidance != other.simpleGuidance)) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		var ret : Int = this.javaClass.hashCode()
		ret = ret * 31 + languageCode.hashCode()
		ret = ret * 31 + countryCode.hashCode()
		ret = ret * 31 + answerJson.hashCode()
		// An uninitialised response adds 0, so two unparsed messages with equal parameters hash
		// alike, consistent with equals.
		ret = ret * 31 + (if (this::simpleGuidance.isInitialized) simpleGuidance.hashCode() else 0)
		
		return ret
	}

	override fun binaryResponse() : Boolean {
		return false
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

	override fun toString() : String {
		// Omits simpleGuidance, so this can run before any reply without reading the uninitialised
		// lateinit field, which would throw UninitializedPropertyAccessException.
		return "SaveAnswerMessage(languageCode=$languageCode, countryCode=$countryCode, answerJson=$answerJson)"
	}



	companion object {
		fun getApi(): String {
			return "v3/guide/save_answer"
		}
	}
	
}
