/*
 * Describes an authenticated, HTTPS-only POST request to the shopping-list update endpoint,
 * carrying one list id and the ids of the checked ingredients. The APIBase hooks supply the path,
 * HTTP method, parameters and flags. A JSON reply only stamps the response time, and a binary
 * reply is rejected by throwing.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

data class UpdateShoppingListMessage(
        var shoppingListId: Long,
        var checkedIngredientIds: MutableList<Long>
) : APIBase(), APIDefinition, Serializable {

    override fun needAuth(): Boolean = true

    override fun mustAuth(): Boolean = true

    override fun forceHttps(): Boolean = true

    override fun binaryResponse(): Boolean = false

    override fun api(): String {
        return Companion.getApi()
    }

    override fun methods(): Array<String>? {
        return arrayOf("post")
    }

    /**
     * Field values go under snake_case keys. The list reference itself is stored in the map, so
     * later edits to checkedIngredientIds show up in a map that is still held.
     */
    override fun getParams(): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params["shopping_list_id"] = shoppingListId
        params["checked_ingredient_ids"] = checkedIngredientIds
        return params
    }

    override fun getFiles(): Map<String, File?> {
        return HashMap()
    }

    /**
     * The reply body is not read; only _response_at is set, to record when the reply arrived.
     */
    override fun updateWithJson(obj: JSONObject) {
        this._response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * List comparison is element by element and in order, so ids [1, 2] and [2, 1] make two
     * different requests.
     */
    override fun requestEquals(message: Any?): Boolean {
        if (message == null) return false
        if (message !is UpdateShoppingListMessage) return false
        if (this.shoppingListId != message.shoppingListId) return false
        if (this.checkedIngredientIds != message.checkedIngredientIds) return false
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UpdateShoppingListMessage) return false
        val obj = other!!
        if (this.shoppingListId != obj.shoppingListId) return false
        if (this.checkedIngredientIds != obj.checkedIngredientIds) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal messages always produce equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + shoppingListId.hashCode()
        result = result * 31 + checkedIngredientIds.hashCode()
        return result
    }

    companion object {

        fun getApi(): String = "v3/recipe/update_shopping_list"
    }

}
