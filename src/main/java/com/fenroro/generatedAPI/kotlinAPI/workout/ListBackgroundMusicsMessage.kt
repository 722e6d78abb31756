/*
 * Describes an authenticated GET request to the v3/workout/list_background_musics endpoint and
 * parses its JSON reply into three response fields. Callers set the optional language and country
 * codes, which getParams turns into request parameters. updateWithJson must succeed before any
 * response field is read, because each one is lateinit. equals and hashCode cover both the request
 * and the response state, while requestEquals looks only at the request.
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
data class ListBackgroundMusicsMessage(
		var languageCode: LanguageCode?,
		var countryCode: String?,
) : APIBase(), APIDefinition, Serializable {

	/**
	 * The path is kept in the companion so it can be read without an instance, and api() returns
	 * the same string.
	 */
	companion object {
		/**
		 * api: v3/workout/list_background_musics
		 */
		val api: String get() =
			"v3/workout/list_background_musics"
	}

	/**
	 * Each response field stays unset until updateWithJson assigns it, and reading it earlier
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var backgroundMusics: List<BackgroundMusic>
	lateinit var defaultBackgroundMusic: BackgroundMusic
	lateinit var planBackgroundMusics: List<PlanBackgroundMusic>
	override fun api() : String = api
	override fun needAuth() : Boolean = true
	override fun forceHttps() : Boolean = true
	override fun mustAuth() : Boolean = true
	override fun binaryResponse() : Boolean = false
	/**
	 * Only GET is listed and binaryResponse is false, so replies are handled by updateWithJson,
	 * not updateWithBinary.
	 */
	override fun methods() : Array<String> = arrayOf("get")

	override fun updateWithJson(obj: JSONObject){
		this.apply {
			// Keys are checked in order: background_musics, then default_background_music, then
			// plan_background_musics. A missing or JSON-null key throws, which leaves that field
			// and every later one unset.
			if (!obj.has("background_musics") || obj.isNull("background_musics")) {
				throw ParameterCheckFailException("background_musics is missing in api ListBackgroundMusics")
			} else {
				val list0 = ArrayList<BackgroundMusic>()
				val element0 = obj.getJSONArray("background_musics")
				// The list is assigned before the loop fills it, so if an element fails to parse,
				// the field keeps only the entries added up to that point.
				backgroundMusics = list0
				for(i in 0 until element0.length()) {
					val element = element0[i]
					var data1 = element
					// An empty JSON array in place of an object is read as an empty object. For
					// example, [[], {...}] gives a first BackgroundMusic built from {}. Any other
					// non-object element makes the cast below throw ClassCastException.
					if (data1 is JSONArray && data1.length() == 0) {
						val data0 = JSONObject()
						data1 = data0
					}
					val data = data1 as JSONObject
					val element1 = BackgroundMusic(data)
					list0.add(element1)
				}
			}
			if (!obj.has("default_background_music") || obj.isNull("default_background_music")) {
				throw ParameterCheckFailException("default_background_music is missing in api ListBackgroundMusics")
			} else {
				// The same empty-array rule applies here: a value of [] builds the default
				// BackgroundMusic from an empty object.
				var data1 = obj["default_background_music"]
				if (data1 is JSONArray && data1.length() == 0) {
					val data0 = JSONObject()
					data1 = data0
				}
				val data = data1 as JSONObject
				val value = BackgroundMusic(data)
				defaultBackgroundMusic = value
			}
			if (!obj.has("plan_background_musics") || obj.isNull("plan_background_musics")) {
				throw ParameterCheckFailException("plan_background_musics is missing in api ListBackgroundMusics")
			} else {
				val list0 = ArrayList<PlanBackgroundMusic>()
				val element0 = obj.getJSONArray("plan_background_musics")
				// The list is assigned before it is filled, and elements get the same
				// empty-array-to-object treatment as background_musics.
				planBackgroundMusics = list0
				for(i in 0 until element0.length()) {
					val element = element0[i]
					var data1 = element
					if (data1 is JSONArray && data1.length() == 0) {
						val data0 = JSONObject()
						data1 = data0
					}
					val data = data1 as JSONObject
					val element1 = PlanBackgroundMusic(data)
					list0.add(element1)
				}
			}
			// This is reached only when all three fields have parsed, and it records the current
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
		// Null request fields are left out of the map entirely rather than sent as null.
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
		if (other == null || other !is ListBackgroundMusicsMessage) return false
		if (languageCode != other.languageCode) return false
		if (countryCode != other.countryCode) return false
		return true
	}

	override fun equals(other: Any?) : Boolean {
		if (other == null || other !is ListBackgroundMusicsMessage) return false
		if (languageCode != other.languageCode) return false
		if (countryCode != other.countryCode) return false
		// A message with a parsed response never equals one without it, even when the request
		// parameters match. Checking isInitialized first also avoids reading an unset field.
		if (this::backgroundMusics.isInitialized != other::backgroundMusics.isInitialized) return false
		if (this::backgroundMusics.isInitialized && backgroundMusics != other.backgroundMusics) return false
		if (this::defaultBackgroundMusic.isInitialized != other::defaultBackgroundMusic.isInitialized) return false
		if (this::defaultBackgroundMusic.isInitialized && defaultBackgroundMusic != other.defaultBackgroundMusic) return false
		if (this::planBackgroundMusics.isInitialized != other::planBackgroundMusics.isInitialized) return false
		if (this::planBackgroundMusics.isInitialized && planBackgroundMusics != other.planBackgroundMusics) return false
		return true
	}

	/**
	 * Like equals, reads each lateinit response field only where it is set.
	 */
	override fun hashCode() : Int {
		// Starts from the class hash and folds in each field with the factor 31, using 0 for a
		// null or unset field, so messages that equals treats as equal hash alike.
		var result = javaClass.hashCode()
		result = result * 31 + (languageCode?.hashCode() ?: 0)
		result = result * 31 + (countryCode?.hashCode() ?: 0)
		result = result * 31 + (if (this::backgroundMusics.isInitialized) backgroundMusics.hashCode() else 0)
		result = result * 31 + (if (this::defaultBackgroundMusic.isInitialized) defaultBackgroundMusic.hashCode() else 0)
		result = result * 31 + (if (this::planBackgroundMusics.isInitialized) planBackgroundMusics.hashCode() else 0)
		return result
	}

}
