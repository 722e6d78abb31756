/*
 * Describes an authenticated GET request to the v3/workout/list_user_delete_action endpoint, with
 * optional language and country codes as parameters. It parses the reply's one required list into
 * userDeleteActions. updateWithJson must succeed before that lateinit list is read. requestEquals
 * compares only the request, while equals and hashCode also cover the parsed list.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * @property languageCode (Nullable)language code
 * @property countryCode (Nullable)country code
 */
data class ListUserDeleteActionMessage(
		var languageCode: LanguageCode?,
		var countryCode: String?,
) : APIBase(), APIDefinition, Serializable {

	companion object {
		/**
		 * api: v3/workout/list_user_delete_action
		 */
		val api: String get() =
			"v3/workout/list_user_delete_action"
	}

	/**
	 * Stays unset until updateWithJson assigns it, and reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var userDeleteActions: List<UserDeleteAction>
	override fun api() : String = api
	override fun needAuth() : Boolean = true
	override fun forceHttps() : Boolean = true
	override fun mustAuth() : Boolean = true
	override fun binaryResponse() : Boolean = false
	/**
	 * GET only, and binaryResponse is false, so replies go through updateWithJson.
	 */
	override fun methods() : Array<String> = arrayOf("get")

	override fun updateWithJson(obj: JSONObject){
		this.apply {
			// A missing or JSON-null key throws before the field is assigned, so it stays unset. A
			// non-array value makes getJSONArray throw instead.
			if (!obj.has("user_delete_actions") || obj.isNull("user_delete_actions")) {
				throw ParameterCheckFailException("user_delete_actions is missing in api ListUserDeleteAction")
			} else {
				val list0 = ArrayList<UserDeleteAction>()
				val element0 = obj.getJSONArray("user_delete_actions")
				// The list is assigned before the loop fills it, so an element that fails to parse
				// leaves the field holding the entries added so far.
				userDeleteActions = list0
				for(i in 0 until element0.length()) {
					val element = element0[i]
					var data1 = element
					// An empty JSON array in an element's place is read as an empty object. For
					// example, [[], {...}] yields a first UserDeleteAction built from {}. Any
					// other non-object element makes the cast below throw ClassCastException.
					if (data1 is JSONArray && data1.length() == 0) {
						val data0 = JSONObject()
						data1 = data0
					}
					val data = data1 as JSONObject
					val element1 = UserDeleteAction(data)
					list0.add(element1)
				}
			}
			// This is reached only after the whole list has parsed, and it records the current
			// time as when the response was read.
			this._response_at = Date()
		}
	}

	override fun updateWithBinary(response: ByteArray){
		// Always throws, since this message declares a JSON-only response.
		throw ParameterCheckFailException("this message does not have binary response")
	}

	override fun getParams() : Map<String, Any> {
		val params = hashMapOf<String, Any>()
		// Null request fields are omitted from the map rather than sent as null.
		languageCode?.let{ params["language_code"] = it.value }
		countryCode?.let{ params["country_code"] = it }
		return params
	}

	override fun getFiles() : Map<String, File> {
		// The message uploads no files, so the map is always empty.
		val files = hashMapOf<String, File>()
		return files
	}

	// Compares only the request parameters, not the response fields
	override fun requestEquals(other: Any?) : Boolean {
		if (other == null || other !is ListUserDeleteActionMessage) return false
		if (languageCode != other.languageCode) return false
		if (countryCode != other.countryCode) return false
		return true
	}

	/**
	 * Compares the lateinit userDeleteActions too; equals and hashCode check whether it is set first.
	 */
	override fun equals(other: Any?) : Boolean {
		if (other == null || other !is ListUserDeleteActionMessage) return false
		if (languageCode != other.languageCode) return false
		if (countryCode != other.countryCode) return false
		// A parsed message never equals an unparsed one with the same request parameters.
		if (this::userDeleteActions.isInitialized != other::userDeleteActions.isInitialized) return false
		if (this::userDeleteActions.isInitialized && userDeleteActions != other.userDeleteActions) return false
		return true
	}

	override fun hashCode() : Int {
		// Starts from the class hash and folds in each field with the factor 31, using 0 for a
		// null or unset field, which keeps it consistent with equals.
		var result = javaClass.hashCode()
		result = result * 31 + (languageCode?.hashCode() ?: 0)
		result = result * 31 + (countryCode?.hashCode() ?: 0)
		result = result * 31 + (if (this::userDeleteActions.isInitialized) userDeleteActions.hashCode() else 0)
		return result
	}

}
