/*
 * Describes an authenticated GET for a recipe plan, narrowed by an optional language, country and
 * list of A/B tests. updateWithJson requires a recipe_plan entry, builds a RecipePlan from it,
 * stores the plan in the lateinit recipePlan and then stamps _response_at. Until a reply has
 * parsed, recipePlan is unset, and reading it directly throws
 * UninitializedPropertyAccessException. equals and hashCode include the plan once it is set.
 * requestEquals compares only the three request inputs, so a message that already holds a reply
 * still matches a fresh message asking the same thing.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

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

data class GetRecipePlanMessage (
      var languageCode:LanguageCode?,
      var countryCode:String?,
      var abTests:List<AbTest>?
) : APIBase(), APIDefinition, Serializable{

    /**
     * This field is assigned only by updateWithJson, and only after the recipe_plan entry has
     * passed the checks there.
     */
    lateinit var recipePlan:RecipePlan

    override fun updateWithJson(obj: JSONObject) {
        // A missing key or an explicit JSON null throws at this point, before recipePlan or
        // _response_at are touched.
        if (!obj.has("recipe_plan") || obj.isNull("recipe_plan")) {
            throw ParameterCheckFailException("recipe_plan is missing in api GetRecipePlan")
        }
        var localObjForObject0 : Any
        // an empty array is read as an empty object
        if (obj.`get`("recipe_plan") is JSONArray && ((obj.`get`("recipe_plan")) as JSONArray).length() == 0) {
            localObjForObject0 = JSONObject()
        } else {
            localObjForObject0 = obj.`get`("recipe_plan")
        }
        // Any other shape, such as a non-empty array or a string, fails this cast with a
        // ClassCastException.
        recipePlan = RecipePlan(localObjForObject0 as JSONObject)
        // The timestamp is set only after the plan has been built without error.
        this._response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        // Each null option is left out of the map, so the request sends no key for it rather than
        // a null value.
        if (this.languageCode != null) {
            params.put("language_code", this.languageCode!!.value)
        }
        if (this.countryCode != null) {
            params.put("country_code", this.countryCode!!)
        }
        if (this.abTests != null) {
            // The list is converted through the AbTest helper instead of being put into the map as
            // a raw List.
            params.put("ab_tests", AbTest.getAbTestJsonArrayMap(this.abTests!!))
        }

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    /**
     * recipePlan is left out on purpose here, so the result depends only on what was asked, not on
     * whether a reply has arrived.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is GetRecipePlanMessage) {
            return false
        }

        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.abTests != other.abTests) {
            return false
        }

        return true
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is GetRecipePlanMessage) {
            return false
        }
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.abTests != other.abTests) {
            return false
        }
        // Both messages without a plan count as equal. Both with plans are compared by value. If
        // only one has a plan, the messages differ.
        if (this::recipePlan.isInitialized != other::recipePlan.isInitialized ||
            (this::recipePlan.isInitialized && this.recipePlan != other.recipePlan)) {
            return false
        }

        return true
    }

    /**
     * recipePlan is lateinit, so hashCode and equals check whether it is set before reading it.
     */
    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        result = 31 * result + if (this.languageCode != null) this.languageCode!!.hashCode() else 0
        result = 31 * result + if (this.countryCode != null) this.countryCode!!.hashCode() else 0
        result = 31 * result + if (this.abTests != null) this.abTests!!.hashCode() else 0
        result = 31 * result + if (this::recipePlan.isInitialized) this.recipePlan.hashCode() else 0

        return result
    }

    companion object {

        val api: String
            get() = "v3/recipe/get_recipe_plan"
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
        // recipePlan is not printed, which also avoids reading the lateinit field before it is
        // set.
        return "GetRecipePlanMessage(languageCode=$languageCode, countryCode=$countryCode, abTests=$abTests)"
    }
    
}
