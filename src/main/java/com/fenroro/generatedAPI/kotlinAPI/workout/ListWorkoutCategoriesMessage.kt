/*
 * Builds a GET request for the list of workout categories, optionally filtered by language,
 * country and A/B test settings, and holds the category list parsed from the reply. The caller
 * sets the three constructor fields, and getParams sends only the non-null ones to the path in the
 * companion object. updateWithJson then fills workoutCategories from the response object and
 * stamps the response time. requestEquals compares only the three request fields, while equals and
 * hashCode also take the parsed list into account. The request is marked as HTTPS-only and as
 * requiring authentication.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class ListWorkoutCategoriesMessage(
    var languageCode: LanguageCode?,
    var countryCode: String?,
    var abTests: List<AbTest>?
) : APIBase(), APIDefinition, Serializable {
    /**
     * Only updateWithJson sets this. Reading it before a response is parsed throws
     * UninitializedPropertyAccessException; equals and hashCode check whether it is set first.
     */
    lateinit var workoutCategories: List<WorkoutCategory>

    override fun updateWithJson(obj: JSONObject) {
        // A missing key and an explicit JSON null are both rejected, so a reply without the list
        // throws ParameterCheckFailException and workoutCategories is not assigned.
        if (!obj.has("workout_categories") || obj.isNull("workout_categories")) {
            throw ParameterCheckFailException("workout_categories is missing in api " + "ListWorkoutCategories")
        }
        val workoutCategoriesJsonArray = obj.getJSONArray("workout_categories")
        // A new list is assigned before the loop, so a second parse replaces the old categories
        // instead of appending to them. An empty JSON array gives an empty list.
        workoutCategories = ArrayList<WorkoutCategory>()
        for (workoutCategoriesIndex in 0 until workoutCategoriesJsonArray.length()) {
            var workoutCategoriesValue = workoutCategoriesJsonArray.get(workoutCategoriesIndex)
            // An empty JSON array stands for an empty object
            if (workoutCategoriesValue is JSONArray && workoutCategoriesValue.length() == 0) {
                workoutCategoriesValue = JSONObject()
            }

            // Any element that is neither a JSON object nor an empty array fails this cast with
            // ClassCastException. For example, [{}, []] yields two WorkoutCategory instances, each
            // built from an empty object.
            val workoutCategoriesElement = WorkoutCategory(workoutCategoriesValue as JSONObject)
            (workoutCategories as MutableList<WorkoutCategory>).add(workoutCategoriesElement)
        }

        // The timestamp is set only after every element has parsed, so a parse that throws leaves
        // _response_at as it was.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Null fields are left out of the map rather than sent as null, so with all three fields null
     * the map is empty. languageCode is sent as its value, and abTests is sent as the list of maps
     * built by AbTest.
     */
    override fun getParams(): Map<String, Any> {
        val paramsMap = HashMap<String, Any>()
        if (languageCode != null) {
            paramsMap["language_code"] = languageCode!!.value
        }

        if (countryCode != null) {
            paramsMap["country_code"] = countryCode!!
        }

        if (abTests != null) {
            paramsMap["ab_tests"] = AbTest.getAbTestJsonArrayMap(abTests!!)
        }

        return paramsMap
    }

    override fun getFiles(): Map<String, File> = HashMap()

    /**
     * Compares only what is sent, so two messages with the same filters count as the same request
     * even when their parsed responses differ.
     */
    override fun requestEquals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (!(obj is ListWorkoutCategoriesMessage)) {
            return false
        }

        if (languageCode != obj.languageCode) {
            return false
        }

        if (countryCode != obj.countryCode) {
            return false
        }

        if (abTests != obj.abTests) {
            return false
        }

        return true
    }

    override fun forceHttps(): Boolean = true

    override fun needAuth(): Boolean = true

    override fun mustAuth(): Boolean = true

    override fun api(): String = ListWorkoutCategoriesMessage.api

    override fun methods(): Array<String> = arrayOf("get")

    override fun binaryResponse(): Boolean = false

    /**
     * Unlike requestEquals, this also compares the parsed response.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null || !(obj is ListWorkoutCategoriesMessage)) {
            return false
        }
        if (languageCode != obj.languageCode) {
            return false
        }

        if (countryCode != obj.countryCode) {
            return false
        }

        if (abTests != obj.abTests) {
            return false
        }

        // Two messages that both lack a response count as equal here. If only one has a response,
        // they differ.
        if (this::workoutCategories.isInitialized != obj::workoutCategories.isInitialized ||
            (this::workoutCategories.isInitialized && workoutCategories != obj.workoutCategories)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The class hash is the seed, and each field is folded in with the factor 31. A null
        // field, or a response that has not been parsed, adds 0.
        var result = javaClass.hashCode()
        result = 31 * result + (if (languageCode == null) 0 else languageCode.hashCode())
        result = 31 * result + (if (countryCode == null) 0 else countryCode.hashCode())
        result = 31 * result + (if (abTests == null) 0 else abTests.hashCode())
        result = 31 * result + (if (this::workoutCategories.isInitialized) workoutCategories.hashCode() else 0)
        return result
    }

    companion object {
        val api: String = "v3/workout/list_workout_categories"
    }
}
