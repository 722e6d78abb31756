/*
 * Describes an authenticated POST to the add_favorite_recipe route that carries a single recipe id
 * and reads nothing from the JSON reply. A caller takes the route from api, the verb from methods
 * and the body from getParams. A JSON reply passes through updateWithJson, which only records when
 * it arrived, while a binary reply is refused by throwing. Equality, request equality and the hash
 * all depend on recipeId alone.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class AddFavoriteRecipeMessage (
      var recipeId:Long
) : APIBase(), APIDefinition, Serializable{

    /**
     * The reply body is not read, so any JSON object is accepted and only _response_at changes.
     */
    override fun updateWithJson(obj: JSONObject) {
        this._response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params.put("recipe_id", recipeId)

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    /**
     * This gives the same answer as equals because the message keeps no response fields that could
     * differ.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is AddFavoriteRecipeMessage) {
            return false
        }

        if (this.recipeId != other.recipeId) {
            return false
        }

        return true
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AddFavoriteRecipeMessage) {
            return false
        }
        if (this.recipeId != other.recipeId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The class hash is the seed, so a message of another class with the same id will as a
        // rule hash differently. For recipeId 7, Long.hashCode gives 7, and the result is 31 times
        // the class hash plus 7, with Int overflow wrapping.
        var result = this.javaClass.hashCode()
        result = 31 * result + this.recipeId.hashCode()

        return result
    }

    companion object {

        val api: String
            get() = "v3/recipe/add_favorite_recipe"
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
        return "AddFavoriteRecipeMessage(recipeId=$recipeId)"
    }
    
}
