/*
 * Describes an authenticated GET for a shopping list that covers a date range and a set of recipe
 * ids, with an optional language and country. getParams turns the two dates into whole seconds and
 * passes the id list unchanged. updateWithJson requires a shopping_list entry, builds a
 * ShoppingList into the lateinit shoppingList and only then stamps _response_at. shoppingList
 * stays unset until a reply parses. requestEquals compares only the five request fields, while
 * equals and hashCode also take in the list once it has been set.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetShoppingListMessage (
      var languageCode:LanguageCode?,
      var countryCode:String?,
      var startDate:Date,
      var endDate:Date,
      var recipeIds:List<Long>
) : APIBase(), APIDefinition, Serializable{

    /**
     * This field is written only by updateWithJson, and reading it before a reply has parsed
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingList:ShoppingList

    override fun updateWithJson(obj: JSONObject) {
        // An absent key or a JSON null throws before any field changes, so a failed reply leaves
        // the message as it was.
        if (!obj.has("shopping_list") || obj.isNull("shopping_list")) {
            throw ParameterCheckFailException("shopping_list is missing in api GetShoppingList")
        }
        var localObjForObject0 : Any
        // an empty array is read as an empty object
        if (obj.`get`("shopping_list") is JSONArray && ((obj.`get`("shopping_list")) as JSONArray).length() == 0) {
            localObjForObject0 = JSONObject()
        } else {
            localObjForObject0 = obj.`get`("shopping_list")
        }
        // A value that is neither an object nor an empty array, for example a number, fails this
        // cast with a ClassCastException.
        shoppingList = ShoppingList(localObjForObject0 as JSONObject)
        // The timestamp is written last, so it marks only replies that parsed fully.
        this._response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        // The optional fields are sent only when they are set. The dates and ids are always sent.
        if (this.languageCode != null) {
            params.put("language_code", this.languageCode!!.value)
        }
        if (this.countryCode != null) {
            params.put("country_code", this.countryCode!!)
        }
        // Date.time is in milliseconds, and integer division cuts it down to whole seconds. For
        // example, 90,500 ms becomes 90, and the 500 ms remainder is dropped.
        params.put("start_date", this.startDate.time / 1000)
        params.put("end_date", this.endDate.time / 1000)
        // The list goes into the map as it is, and an empty list is still sent under recipe_ids.
        params.put("recipe_ids", this.recipeIds)

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    /**
     * Matching here ignores shoppingList, so a message that already holds a reply equals an unsent
     * one with the same inputs.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is GetShoppingListMessage) {
            return false
        }

        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.startDate != other.startDate) {
            return false
        }
        if (this.endDate != other.endDate) {
            return false
        }
        if (this.recipeIds != other.recipeIds) {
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
        if (other !is GetShoppingListMessage) {
            return false
        }
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.startDate != other.startDate) {
            return false
        }
        if (this.endDate != other.endDate) {
            return false
        }
        if (this.recipeIds != other.recipeIds) {
            return false
        }
        // Both messages unset count as a match, both set are compared by value, and a mix of set
        // and unset is a mismatch.
        if (this::shoppingList.isInitialized != other::shoppingList.isInitialized ||
            (this::shoppingList.isInitialized && this.shoppingList != other.shoppingList)) {
            return false
        }

        return true
    }

    /**
     * shoppingList is lateinit, so hashCode and equals check whether it is set before reading it.
     */
    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        result = 31 * result + if (this.languageCode != null) this.languageCode!!.hashCode() else 0
        result = 31 * result + if (this.countryCode != null) this.countryCode!!.hashCode() else 0
        // Date.hashCode depends only on the millisecond value, so two dates at the same instant
        // hash alike.
        result = 31 * result + this.startDate.hashCode()
        result = 31 * result + this.endDate.hashCode()
        result = 31 * result + this.recipeIds.hashCode()
        result = 31 * result + if (this::shoppingList.isInitialized) this.shoppingList.hashCode() else 0

        return result
    }

    companion object {

        val api: String
            get() = "v3/recipe/get_shopping_list"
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
        // The string prints the request fields only and never reads the lateinit shoppingList.
        return "GetShoppingListMessage(languageCode=$languageCode, countryCode=$countryCode, startDate=$startDate, endDate=$endDate, recipeIds=$recipeIds)"
    }
    
}
