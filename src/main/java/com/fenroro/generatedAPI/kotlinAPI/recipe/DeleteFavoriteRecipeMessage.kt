/*
 * Describes an authenticated POST to the delete_favorite_recipe route that carries one recipe id,
 * under the key recipe_id, and ignores the body of the JSON reply. getParams, api and methods
 * supply what the request needs, and updateWithJson only stamps the reply time. updateWithBinary
 * always throws because this message expects no binary reply. Two messages are treated as the same
 * request, and as equal, exactly when their recipeId values match.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class DeleteFavoriteRecipeMessage (
      var recipeId:Long
) : APIBase(), APIDefinition, Serializable{

    /**
     * Nothing is parsed here; only the arrival time is stored, whatever fields the JSON contains.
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
     * There is no response state in this class, so this check and equals compare the same single
     * field.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is DeleteFavoriteRecipeMessage) {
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
        if (other !is DeleteFavoriteRecipeMessage) {
            return false
        }
        if (this.recipeId != other.recipeId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.javaClass.hashCode()
        // Long.hashCode folds the two 32-bit halves of the id together with xor. For recipeId 3 it
        // yields 3, which is then added to 31 times the class hash.
        result = 31 * result + this.recipeId.hashCode()

        return result
    }

    companion object {

        val api: String
            get() = "v3/recipe/delete_favorite_recipe"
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
    

    /**
     * The string shows only recipeId, because that is the only field the class holds.
     */
    override fun toString() : String {
        return "DeleteFavoriteRecipeMessage(recipeId=$recipeId)"
    }
    
}
