/*
 * Describes an authenticated GET request to the diet-info endpoint and holds its parsed reply. The
 * four constructor values become request parameters through getParams. updateWithJson fills
 * dietDashboard from the reply and stamps _response_at. requestEquals compares only the request
 * inputs, while equals and hashCode also include the dashboard. Binary replies are refused.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetDietInfoMessage(var languageCode: LanguageCode, var countryCode: String, var queryTime: Date, var timeZone: String) : APIBase(), APIDefinition, Serializable {

	/**
	 * Null until updateWithJson runs, and null again whenever a reply lacks diet_dashboard.
	 */
	var dietDashboard: DietDashboard? = null

	override fun api(): String = GetDietInfoMessage.getApi()
	override fun methods(): Array<String> = arrayOf("get")
	override fun needAuth(): Boolean = true
	override fun forceHttps(): Boolean = true
	override fun mustAuth(): Boolean = true
	override fun binaryResponse(): Boolean = false

	override fun updateWithJson(responseJson: JSONObject) {

		// A missing or null key clears any dashboard from an earlier reply, so reusing the message
		// overwrites old results.
		if (responseJson.has("diet_dashboard") && !responseJson.isNull("diet_dashboard")) {
			val o = responseJson.get("diet_dashboard")
			// an empty JSON array stands for an empty object
			val obj = if (o is JSONArray && o.length() == 0) JSONObject() else o
			// A value that is neither a JSON object nor an empty array fails this cast with
			// ClassCastException.
			this.dietDashboard = DietDashboard(obj as JSONObject)
		} else {
			this.dietDashboard = null
		}

		// Set only after parsing succeeds; if the DietDashboard constructor throws, the timestamp
		// keeps its old value.
		this._response_at = Date()
	}

	override fun updateWithBinary(response: ByteArray) {
		// binaryResponse() returns false, so this path always throws.
		throw ParameterCheckFailException("this message does not have binary response")
	}

	override fun getParams(): Map<String, Any> {
		val map = HashMap<String, Any>()
		map["language_code"] = this.languageCode.value
		map["country_code"] = this.countryCode
		// Milliseconds become whole seconds by Long division, which truncates: 1500 ms is sent as
		// 1.
		map["query_time"] = this.queryTime.getTime()/1000
		map["time_zone"] = this.timeZone
		return map
	}

	override fun getFiles(): Map<String, File> {
		return HashMap<String, File>()
	}

	override fun requestEquals(other: Any?): Boolean {
		if (other == null || other !is GetDietInfoMessage) {
			return false
		}
		if (this.languageCode != other.languageCode) {
			return false
		}
		if (this.countryCode != other.countryCode) {
			return false
		}
		// Date equality works on milliseconds, so queryTime values of 1000 ms and 1999 ms differ
		// here even though both send query_time 1.
		if (this.queryTime != other.queryTime) {
			return false
		}
		if (this.timeZone != other.timeZone) {
			return false
		}
		return true
	}

	override fun equals(other: Any?): Boolean {
		if (other != null && other is GetDietInfoMessage) {

			if (this.languageCode != other.languageCode) {
				return false
			}

			if (this.countryCode != other.countryCode) {
				return false
			}

			if (this.queryTime != other.queryTime) {
				return false
			}

			if (this.timeZone != other.timeZone) {
				return false
			}

			if (this.dietDashboard != other.dietDashboard) {
				return false
			}

			return true
		}
		return false
	}

	override fun hashCode(): Int {
		var result = javaClass.hashCode()
		result = result * 31 + this.languageCode.hashCode()
		result = result * 31 + this.countryCode.hashCode()
		result = result * 31 + this.queryTime.hashCode()
		result = result * 31 + this.timeZone.hashCode()
		// A null dashboard adds 0 through the ?: 0 fallback.
		result = result * 31 + (this.dietDashboard ?: 0).hashCode()
		return result
	}

	override fun toString(): String {
		// The dashboard is left out, so messages that differ only in their reply print the same.
		return "GetDietInfoMessage(languageCode=" + this.languageCode + ", countryCode=" + this.countryCode + ", queryTime=" + this.queryTime + ", timeZone=" + this.timeZone + ")"
	}

	companion object {
		fun getApi(): String {
			return "v3/diet/get_diet_info"
		}
	}
}
