/*
 * Represents one shopping list: its id, a date range, the recipe ids it covers and the ingredient
 * ids already checked off. The JSONObject constructor demands every field and converts
 * second-based timestamps to Date. getJsonMap converts back to seconds under the same snake_case
 * keys, so a round trip keeps everything but sub-second precision. The lateinit fields are set
 * only by that constructor or by cloneTo, so an instance made with the no-argument constructor
 * must be filled before getJsonMap, equals or hashCode is called.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class ShoppingList(private val unused: Int = 0): APIModelBase<ShoppingList>(), Serializable, Cloneable {

    var shoppingListId: Long = 0
    lateinit var startDate: Date
    lateinit var endDate: Date
    lateinit var recipeIds: MutableList<Long>
    lateinit var checkedIngredientIds: MutableList<Long>


    companion object {
        fun getShoppingListJsonArrayMap(array: List<ShoppingList>?): List<Map<String, Any?>> {
            val ary = mutableListOf<Map<String, Any?>>()
            array?.let{ list ->
                for (value in list) {
                    ary.add(value.getJsonMap())
                }
            }
            return ary
        }

        // Maps each list field name to the primitive long class, one entry for each of the two id
        // lists.
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            componentTypes["recipeIds"] = java.lang.Long.TYPE
            componentTypes["checkedIngredientIds"] = java.lang.Long.TYPE
            return componentTypes
        }
    }

    // Dates are sent as seconds since the epoch
    constructor(obj: JSONObject) : this() {
        // Every key is required: a missing key or a JSON null throws ParameterCheckFailException
        // naming the field, instead of leaving a default.
        shoppingListId = obj.takeIf{ obj.has("shopping_list_id") && !obj.isNull("shopping_list_id") }?.getLong("shopping_list_id")?: throw ParameterCheckFailException("shoppingListId is missing in model ShoppingList")
        // Seconds become milliseconds for Date; for example, 86400 becomes Date(86400000).
        startDate = obj.takeIf{ obj.has("start_date") && !obj.isNull("start_date") }?.let{ Date(it.getLong("start_date") * 1000) }?: throw ParameterCheckFailException("startDate is missing in model ShoppingList")
        endDate = obj.takeIf{ obj.has("end_date") && !obj.isNull("end_date") }?.let{ Date(it.getLong("end_date") * 1000) }?: throw ParameterCheckFailException("endDate is missing in model ShoppingList")
        run {
            val array = obj.takeIf { obj.has("recipe_ids") && !obj.isNull("recipe_ids") }
                ?.getJSONArray("recipe_ids") ?: throw ParameterCheckFailException("recipeIds is missing in model ShoppingList")
            recipeIds = mutableListOf()
            var i = 0
            // The condition is written as i <= length - 1, which for an empty array is 0 <= -1, so
            // no element is read and the list stays empty.
            while (i <= array.length() - 1) {
                // getLong throws JSONException for an element that cannot be read as a long.
                array.let { it.getLong(i) }.let {recipeIds.add(it)}
                i ++
            }
        }
        run {
            val array = obj.takeIf { obj.has("checked_ingredient_ids") && !obj.isNull("checked_ingredient_ids") }
                ?.getJSONArray("checked_ingredient_ids") ?: throw ParameterCheckFailException("checkedIngredientIds is missing in model ShoppingList")
            checkedIngredientIds = mutableListOf()
            var i = 0
            while (i <= array.length() - 1) {
                array.let { it.getLong(i) }.let {checkedIngredientIds.add(it)}
                i ++
            }
        }
    }

    /**
     * keepNull has no effect here because every field is non-null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["shopping_list_id"] = shoppingListId
        // Integer division drops the milliseconds; for example, a time of 1500 ms is written as 1.
        map["start_date"] = startDate.time / 1000
        map["end_date"] = endDate.time / 1000
        // The map holds the model's own list, not a copy, so later changes to recipeIds show
        // through it.
        map["recipe_ids"] = recipeIds
        map["checked_ingredient_ids"] = checkedIngredientIds
        return map
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(keepNull = false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ShoppingList) {
            return false
        }
        if (shoppingListId != other.shoppingListId) {
            return false
        }
        if (startDate != other.startDate) {
            return false
        }
        if (endDate != other.endDate) {
            return false
        }
        // List equality is checked element by element and order matters, so the same ids in
        // another order are unequal.
        if (recipeIds != other.recipeIds) {
            return false
        }
        if (checkedIngredientIds != other.checkedIngredientIds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + shoppingListId.hashCode()
        result = result * 31 + startDate.hashCode()
        result = result * 31 + endDate.hashCode()
        result = result * 31 + recipeIds.hashCode()
        result = result * 31 + checkedIngredientIds.hashCode()
        return result
    }

    override fun clone(): Any {
        val out = ShoppingList()
        cloneTo(out)
        return out
    }

    override fun cloneTo(o: Any?) {
        val out = o as ShoppingList
        super.cloneTo(out)
        out.shoppingListId = cloneField(this.shoppingListId)
        out.startDate = cloneField(this.startDate)
        out.endDate = cloneField(this.endDate)
        // New lists are built so that the clone's lists are separate objects from this instance's
        // and can be changed independently.
        out.recipeIds = mutableListOf()
        for (item0 in recipeIds) {
            out.recipeIds.add(cloneField(item0))
        }
        out.checkedIngredientIds = mutableListOf()
        for (item0 in checkedIngredientIds) {
            out.checkedIngredientIds.add(cloneField(item0))
        }
    }

}
