/*
 * Describes a request for the user's survey id that takes no parameters, and holds the parsed
 * reply in userSurveyId. updateWithJson reads user_survey_id from the reply and stamps
 * _response_at. getParams and getFiles both return empty maps, so nothing is sent with the
 * request.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * equals and hashCode below ignore the constructor value, so instances built with 1 and with 2 are
 * equal when their userSurveyId matches.
 */
data class GetUserSurveyIdMessage(private val unused: Int = 0): APIBase(), APIDefinition, Serializable
{
	var userSurveyId: String? = null

	override fun updateWithJson(obj: JSONObject)
	{
		userSurveyId =
			if (obj.has("user_survey_id") && !obj.isNull("user_survey_id")) obj.getString("user_survey_id")
			else null
		_response_at = Date()
	}

	override fun updateWithBinary(response: ByteArray) { throw ParameterCheckFailException("this message does not have binary response") }

	override fun methods(): Array<String> = arrayOf("get")
	override fun forceHttps(): Boolean = true
	override fun binaryResponse(): Boolean = false
	override fun mustAuth(): Boolean = true
	override fun needAuth(): Boolean = true

	override fun getParams(): Map<String, Any> {

		val dict: MutableMap<String, Any> = HashMap()

		return dict
	}

	override fun getFiles(): Map<String, File> {

		val dict: MutableMap<String, File> = HashMap()
		return dict
	}

	// With no request inputs, any two instances of this type describe the same request.
	override fun requestEquals(other: Any?): Boolean {
		if (other == null) return false
 		if (other !is GetUserSurveyIdMessage) return false
		return true
	}

	override fun equals(other: Any?): Boolean {
		if (other == null) return false
		if (other !is GetUserSurveyIdMessage) return false
		if (this.userSurveyId != other.userSurveyId) return false
		return true
	}

	override fun hashCode(): Int {
		var result = this::class.java.hashCode()
		// Only the parsed id and the class feed the hash, which matches what equals compares.
		result = 31 * result + (userSurveyId?.hashCode() ?: 0)
		return result
	}

	override fun api(): String = api

	companion object {
		val api: String
			get() = "v3/userprofile/get_user_survey_id"
	}
}
