/*
 * Models a favorite recipe read from JSON. The JSONObject constructor fills each field from a
 * snake_case key and throws ParameterCheckFailException on the first required key that is missing
 * or null; cooking_time is the only optional key. getJsonMap writes the same key layout back, with
 * the flag as 1/0, the meal type as its value and the creation time in seconds. equals and
 * hashCode cover every recipe field. clone and cloneTo rebuild a separate instance with fresh
 * lists, and the companion serializes lists of recipes and reports element classes.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

/**
 * A Kotlin data class needs at least one primary-constructor parameter, and this one fills that
 * role. The overridden equals and hashCode ignore it.
 */
data class UserFavoriteRecipe(
        private var unused: Int = 0
) : APIModelBase<UserFavoriteRecipe>(), Serializable, Cloneable {

    /**
     * The lateinit fields stay unset on an instance made with the no-argument constructor until
     * the JSON constructor or cloneTo assigns them. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    var recipeId: Long = 0
    lateinit var name: String
    lateinit var mealType: MealType
    lateinit var imageUrl: String
    var isFavor: Boolean = false
    var cookingTime: String? = null
    lateinit var nutrients: MutableList<Nutrient>
    lateinit var ingredients: MutableList<Ingredient>
    lateinit var washedIngredients: MutableList<WashedIngredient>
    lateinit var steps: MutableList<String>
    lateinit var createdAt: Date

    /**
     * Keys are checked in field order. Because the first failure throws, no half-filled object is
     * ever returned to the caller.
     */
    constructor(obj: JSONObject) : this() {
        if (obj.has("recipe_id") && !obj.isNull("recipe_id")) {
            this.recipeId = obj.getLong("recipe_id")
        } else {
            throw ParameterCheckFailException("recipeId is missing in model UserFavoriteRecipe")
        }
        if (obj.has("name") && !obj.isNull("name")) {
            this.name = obj.getString("name")
        } else {
            throw ParameterCheckFailException("name is missing in model UserFavoriteRecipe")
        }
        if (obj.has("meal_type") && !obj.isNull("meal_type")) {
            this.mealType = MealType.fromValue(obj.getInt("meal_type"))
        } else {
            throw ParameterCheckFailException("mealType is missing in model UserFavoriteRecipe")
        }
        if (obj.has("image_url") && !obj.isNull("image_url")) {
            this.imageUrl = obj.getString("image_url")
        } else {
            throw ParameterCheckFailException("imageUrl is missing in model UserFavoriteRecipe")
        }
        if (obj.has("is_favor") && !obj.isNull("is_favor")) {
            // is_favor is read through the inherited parseBoolean rather than getBoolean.
            // getJsonMap writes it back as 1 or 0.
            this.isFavor = parseBoolean(obj, "is_favor")
        } else {
            throw ParameterCheckFailException("isFavor is missing in model UserFavoriteRecipe")
        }
        // A key that is absent and a key that holds JSON null both leave cookingTime null.
        if (obj.has("cooking_time") && !obj.isNull("cooking_time")) {
            this.cookingTime = obj.getString("cooking_time")
        } else {
            this.cookingTime = null
        }
        if (obj.has("nutrients") && !obj.isNull("nutrients")) {
            val jsonArray = obj.getJSONArray("nutrients")
            this.nutrients = ArrayList()
            // For an empty JSON array the range 0..-1 is empty, so the field becomes an empty list
            // rather than failing.
            for (i in 0..(jsonArray.length() - 1)) {
                // An element that is an empty JSON array is treated as an empty object before the
                // cast. Any other element that is not an object fails the cast with
                // ClassCastException.
                val jsonObject = jsonArray.get(i).let{ if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
                this.nutrients.add(Nutrient(jsonObject))
            }
        } else {
            throw ParameterCheckFailException("nutrients is missing in model UserFavoriteRecipe")
        }
        if (obj.has("ingredients") && !obj.isNull("ingredients")) {
            val jsonArray = obj.getJSONArray("ingredients")
            this.ingredients = ArrayList()
            for (i in 0..(jsonArray.length() - 1)) {
                val jsonObject = jsonArray.get(i).let{ if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
                this.ingredients.add(Ingredient(jsonObject))
            }
        } else {
            throw ParameterCheckFailException("ingredients is missing in model UserFavoriteRecipe")
        }
        if (obj.has("washed_ingredients") && !obj.isNull("washed_ingredients")) {
            val jsonArray = obj.getJSONArray("washed_ingredients")
            this.washedIngredients = ArrayList()
            for (i in 0..(jsonArray.length() - 1)) {
                val jsonObject = jsonArray.get(i).let{ if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
                this.washedIngredients.add(WashedIngredient(jsonObject))
            }
        } else {
            throw ParameterCheckFailException("washedIngredients is missing in model UserFavoriteRecipe")
        }
        if (obj.has("steps") && !obj.isNull("steps")) {
            val jsonArray = obj.getJSONArray("steps")
            this.steps = ArrayList()
            for (i in 0..(jsonArray.length() - 1)) {
                this.steps.add(jsonArray.getString(i)!!)
            }
        } else {
            throw ParameterCheckFailException("steps is missing in model UserFavoriteRecipe")
        }
        if (obj.has("created_at") && !obj.isNull("created_at")) {
            // The server value is in seconds and Date expects milliseconds; for example, 90
            // becomes 90000. The product is a Long, so it cannot overflow as an Int would.
            this.createdAt = Date(1000 * obj.getLong("created_at"))
        } else {
            throw ParameterCheckFailException("createdAt is missing in model UserFavoriteRecipe")
        }
    }

    /**
     * keepsNull affects only cooking_time: a null value is written as an explicit null entry when
     * keepsNull is true and left out otherwise. The nested lists are turned into maps by each
     * element type's own helper.
     */
    fun getJsonMap(keepsNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["recipe_id"] = this.recipeId
        map["name"] = this.name
        map["meal_type"] = this.mealType.value
        map["image_url"] = this.imageUrl
        map["is_favor"] = if (this.isFavor) 1 else 0
        if (this.cookingTime != null) {
            map["cooking_time"] = this.cookingTime
        } else if (keepsNull) {
            map["cooking_time"] = null
        }
        map["nutrients"] = Nutrient.getNutrientJsonArrayMap(this.nutrients)
        map["ingredients"] = Ingredient.getIngredientJsonArrayMap(this.ingredients)
        map["washed_ingredients"] = WashedIngredient.getWashedIngredientJsonArrayMap(this.washedIngredients)
        map["steps"] = this.steps
        // Integer division drops milliseconds, so 90500 ms is written as 90. A round trip through
        // JSON therefore loses the sub-second part.
        map["created_at"] = this.createdAt.time / 1000
        return map
    }

    /**
     * The default form leaves out a null cooking_time instead of writing a null entry.
     */
    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * Lists are equal only with the same elements in the same order. createdAt is compared to the
     * millisecond.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UserFavoriteRecipe) return false
        val obj = other!!
        if (this.recipeId != obj.recipeId) return false
        if (this.name != obj.name) return false
        if (this.mealType != obj.mealType) return false
        if (this.imageUrl != obj.imageUrl) return false
        if (this.isFavor != obj.isFavor) return false
        if (this.cookingTime != obj.cookingTime) return false
        if (this.nutrients != obj.nutrients) return false
        if (this.ingredients != obj.ingredients) return false
        if (this.washedIngredients != obj.washedIngredients) return false
        if (this.steps != obj.steps) return false
        if (this.createdAt != obj.createdAt) return false
        return true
    }

    /**
     * Uses the same fields as equals, with a null cookingTime adding 0, so equal recipes hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + recipeId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + mealType.hashCode()
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + isFavor.hashCode()
        result = result * 31 + if (cookingTime != null) cookingTime.hashCode() else 0
        result = result * 31 + nutrients.hashCode()
        result = result * 31 + ingredients.hashCode()
        result = result * 31 + washedIngredients.hashCode()
        result = result * 31 + steps.hashCode()
        result = result * 31 + createdAt.hashCode()
        return result
    }

    /**
     * Makes a blank instance through the no-argument constructor and leaves every field assignment
     * to cloneTo.
     */
    override fun clone(): Any {
        val obj = UserFavoriteRecipe()
        cloneTo(obj)
        return obj
    }

    /**
     * target must be a UserFavoriteRecipe, or the cast throws ClassCastException. The base state
     * is copied first, then every field of this class.
     */
    override fun cloneTo(target: Any?) {
        val obj = target as UserFavoriteRecipe
        super.cloneTo(obj)
        obj.recipeId = cloneField(this.recipeId)
        obj.name = cloneField(this.name)
        obj.mealType = cloneField(this.mealType)
        obj.imageUrl = cloneField(this.imageUrl)
        obj.isFavor = cloneField(this.isFavor)
        obj.cookingTime = if (this.cookingTime != null) cloneField(this.cookingTime)  else null 
        // Each list is a new ArrayList, so adding or removing items on the clone leaves the
        // source's lists unchanged.
        obj.nutrients = ArrayList()
        for (obj_nutrients_item in this.nutrients) {
            obj.nutrients.add(cloneField(obj_nutrients_item))
        }
        obj.ingredients = ArrayList()
        for (obj_ingredients_item in this.ingredients) {
            obj.ingredients.add(cloneField(obj_ingredients_item))
        }
        obj.washedIngredients = ArrayList()
        for (obj_washedIngredients_item in this.washedIngredients) {
            obj.washedIngredients.add(cloneField(obj_washedIngredients_item))
        }
        obj.steps = ArrayList()
        for (obj_steps_item in this.steps) {
            obj.steps.add(cloneField(obj_steps_item))
        }
        obj.createdAt = cloneField(this.createdAt)
    }

    companion object {

        /**
         * A null input yields an empty list. Each item goes through getJsonMap(), so a null
         * cooking_time is left out.
         */
        fun getUserFavoriteRecipeJsonArrayMap(array: List<UserFavoriteRecipe>?): List<Map<String, Any?>> {
            var list = ArrayList<Map<String, Any?>>()
            if (array != null) {
                list = ArrayList()
                for (obj in array) {
                    list.add(obj.getJsonMap())
                }
            }
            return list
        }

        /**
         * Keys are the Kotlin property names, not the JSON keys, of the list fields, each mapped
         * to its element class; the steps list holds plain String values.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            map["nutrients"] = Nutrient::class.java
            map["ingredients"] = Ingredient::class.java
            map["washedIngredients"] = WashedIngredient::class.java
            map["steps"] = String::class.java
            return map
        }
    }

}
