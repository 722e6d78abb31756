/*
 * Describes an authenticated GET call to "v3/recipe/list_favorite_recipes" that fetches one page
 * of favorite recipes, optionally narrowed by language and country. getParams turns the four
 * constructor fields into request parameters. Once a JSON response is parsed, updateWithJson fills
 * recipes and stamps _response_at. requestEquals compares only the request fields, while equals
 * and hashCode also count recipes once it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

// region Requests
data class ListFavoriteRecipesMessage(var languageCode : LanguageCode?, var countryCode : String?, var pageNumber : Int, var pageSize : Int) : APIBase(), APIDefinition, Serializable {
	companion object {
		val api: String
			get() = "v3/recipe/list_favorite_recipes"
	}

	// region Response
	lateinit var recipes : MutableList<UserFavoriteRecipe>
	// endregion Response

	// region Implementation ApiDefinition
	override fun api(): String = Companion.api
	override fun methods(): Array<String> = arrayOf("get")
	override fun needAuth(): Boolean = true
	override fun mustAuth(): Boolean = true
	override fun forceHttps(): Boolean = true
	override fun binaryResponse(): Boolean = false
	override fun getParams(): Map<String, Any> =
			mutableMapOf<String, Any>().apply { 
				// A null languageCode or countryCode leaves its key out entirely, while
				// page_number and page_size are always sent; the language goes out as the enum's
				// value.
				languageCode?.apply {
					put("language_code", languageCode!!.value)
				}
				countryCode?.apply {
					put("country_code", countryCode!!)
				}
				put("page_number", pageNumber)                        // intProperty Kotlin
				put("page_size", pageSize)                        // intProperty Kotlin
			}

	override fun getFiles(): Map<String, File> = mutableMapOf()
	// endregion

	// region Implementation APIBase
	@Throws(ParameterCheckFailException::class)
	override fun updateWithBinary(response: ByteArray) {
		throw ParameterCheckFailException("this message does not have binary response")
	}

	@Throws(ParameterCheckFailException::class) 
	override fun updateWithJson(obj: JSONObject) {
		obj.apply {
			// The throw happens before recipes is assigned, so a failed parse leaves the earlier
			// list, or an unset property, in place.
			if (!has("recipes") || isNull("recipes")) {
				throw ParameterCheckFailException("recipes is missing in api ListFavoriteRecipes")
			}
			val recipes_array = obj.getJSONArray("recipes")
			// A new list is made on every call, so parsing twice does not append to earlier
			// results.
			recipes = arrayListOf()
			(0 until recipes_array.length()).forEach {
				// An element that is an empty JSONArray is read as an empty JSONObject, so for
				// [[], {…}] the first recipe is built from {}. A non-empty array, or any other
				// element that is not an object, reaches the JSONObject cast and throws
				// ClassCastException.
				recipes.add(UserFavoriteRecipe((recipes_array.get(it) as? JSONArray)?.let { _jsonArray -> if (_jsonArray.length() == 0) JSONObject() else null } ?: recipes_array.get(it) as JSONObject))
			}
			_response_at = Date()
		}
	}

	/**
	 * Ignores recipes, so a message that holds a response still matches an otherwise identical one
	 * that does not.
	 */
	override fun requestEquals(other: Any?): Boolean {
		other?.let {
			when (other ) {
				is ListFavoriteRecipesMessage -> {
					if (this.languageCode != other.languageCode) return false
					if (this.countryCode != other.countryCode) return false
					if (this.pageNumber != other.pageNumber) return false
					if (this.pageSize != other.pageSize) return false
				}
				else -> return false
			}
		} ?: run {
			return false
		}
		return true
	}

	override fun equals(other: Any?): Boolean{
		other?.let {
			when (other ) {
				is ListFavoriteRecipesMessage -> {
					if (this.languageCode != other.languageCode) return false
					if (this.countryCode != other.countryCode) return false
					if (this.pageNumber != other.pageNumber) return false
					if (this.pageSize != other.pageSize) return false
					// Checking isInitialized first keeps the comparison from reading an unset
					// lateinit, which would throw.
					if (this::recipes.isInitialized != other::recipes.isInitialized) return false
					if (this::recipes.isInitialized && this.recipes != other.recipes) return false
				}
				else -> return false
			}
		} ?: run {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = javaClass.hashCode()
		result = result * 31 + (languageCode?.hashCode() ?: 0)
		result = result * 31 + (countryCode?.hashCode() ?: 0)
		result = result * 31 + pageNumber.hashCode()
		result = result * 31 + pageSize.hashCode()
		// recipes adds 0 until it is set, so the hash changes once updateWithJson assigns it.
		result = result * 31 + (if (this::recipes.isInitialized) recipes.hashCode() else 0)
		return result
	}

	// endregion
}
// endregion
