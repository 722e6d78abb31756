/*
 * Holds one recipe as a model that converts to and from JSON. The JSONObject constructor reads
 * each snake_case key and throws ParameterCheckFailException when a required key is absent or
 * null. It builds the nested Nutrient, Ingredient and WashedIngredient lists through their own
 * JSON constructors, and getJsonMap turns everything back into a map with the same keys. clone and
 * cloneTo copy every field into a fresh instance, and equals and hashCode cover the same ten
 * fields. Most fields are lateinit, so on an instance made with the no-argument constructor they
 * must all be set before getJsonMap, equals or hashCode run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The unused parameter gives the data class the primary-constructor property Kotlin requires, and
 * the hand-written equals and hashCode below leave it out.
 */
data class Recipe(
    private var unused: Int = 0
) : APIModelBase<Recipe>(), Serializable, Cloneable {

    var recipeId: Long = 0L
    lateinit var name: String
    lateinit var mealType: MealType
    lateinit var imageUrl: String
    var isFavor: Boolean = false
    /**
     * The only optional field: the constructor leaves it null when cooking_time is absent or JSON
     * null.
     */
    var cookingTime: String? = null
    lateinit var nutrients: MutableList<Nutrient>
    lateinit var ingredients: MutableList<Ingredient>
    lateinit var washedIngredients: MutableList<WashedIngredient>
    lateinit var steps: MutableList<String>

    /**
     * Builds the model from its JSON form; throws if a required key is missing
     */
    constructor(obj: JSONObject) : this() {
        // Each required key is rejected both when it is absent and when it is present as JSON
        // null, so the getters that follow never see a null value.
        if (!obj.has("recipe_id") || obj.isNull("recipe_id")) {
            throw ParameterCheckFailException("recipeId is missing in model Recipe")
        }
        recipeId = obj.getLong("recipe_id")

        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model Recipe")
        }
        name = obj.getString("name")

        if (!obj.has("meal_type") || obj.isNull("meal_type")) {
            throw ParameterCheckFailException("mealType is missing in model Recipe")
        }
        // meal_type arrives as an integer code and becomes the enum through MealType.fromValue,
        // and getJsonMap writes mealType.value back under the same key.
        mealType = MealType.fromValue(obj.getInt("meal_type"))

        if (!obj.has("image_url") || obj.isNull("image_url")) {
            throw ParameterCheckFailException("imageUrl is missing in model Recipe")
        }
        imageUrl = obj.getString("image_url")

        if (!obj.has("is_favor") || obj.isNull("is_favor")) {
            throw ParameterCheckFailException("isFavor is missing in model Recipe")
        }
        // is_favor is read through parseBoolean, not getBoolean, and getJsonMap writes it back as
        // 1 or 0 rather than as a JSON boolean.
        isFavor = parseBoolean(obj, "is_favor")

        cookingTime = if (obj.has("cooking_time") && !obj.isNull("cooking_time")) {
            obj.getString("cooking_time")
        } else {
            null
        }

        if (!obj.has("nutrients") || obj.isNull("nutrients")) {
            throw ParameterCheckFailException("nutrients is missing in model Recipe")
        }
        val nutrientsArray = obj.getJSONArray("nutrients")
        nutrients = mutableListOf()
        for (i in 0 until nutrientsArray.length()) {
            var value = nutrientsArray[i]
            // An element that is an empty JSONArray is treated as an empty object, so a [] element
            // builds a Nutrient from {}; any other element that is not an object fails the cast
            // below with ClassCastException.
            if (value is JSONArray && value.length() == 0) {
                value = JSONObject()
            }
            nutrients.add(Nutrient(value as JSONObject))
        }

        if (!obj.has("ingredients") || obj.isNull("ingredients")) {
            throw ParameterCheckFailException("ingredients is missing in model Recipe")
        }
        val ingredientsArray = obj.getJSONArray("ingredients")
        ingredients = mutableListOf()
        for (i in 0 until ingredientsArray.length()) {
            var value = ingredientsArray[i]
            if (value is JSONArray && value.length() == 0) {
                value = JSONObject()
            }
            ingredients.add(Ingredient(value as JSONObject))
        }

        if (!obj.has("washed_ingredients") || obj.isNull("washed_ingredients")) {
            throw ParameterCheckFailException("washedIngredients is missing in model Recipe")
        }
        val washedIngredientsArray = obj.getJSONArray("washed_ingredients")
        washedIngredients = mutableListOf()
        for (i in 0 until washedIngredientsArray.length()) {
            var value = washedIngredientsArray[i]
            if (value is JSONArray && value.length() == 0) {
                value = JSONObject()
            }
            washedIngredients.add(WashedIngredient(value as JSONObject))
        }

        if (!obj.has("steps") || obj.isNull("steps")) {
            throw ParameterCheckFailException("steps is missing in model Recipe")
        }
        val stepsArray = obj.getJSONArray("steps")
        steps = mutableListOf()
        // Steps are read with getString and keep their JSON order.
        for (i in 0 until stepsArray.length()) {
            steps.add(stepsArray.getString(i))
        }
    }

    /**
     * keepNull only affects cookingTime: with false, a null cookingTime is left out of the map;
     * with true, the key is present with a null value. Nested lists are converted through each
     * element type's companion helper.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["recipe_id"] = recipeId
        map["name"] = name
        map["meal_type"] = mealType.value
        map["image_url"] = imageUrl
        // For example, isFavor true gives is_favor = 1.
        map["is_favor"] = if (isFavor) 1 else 0
        if (cookingTime != null) {
            map["cooking_time"] = cookingTime!!
        } else if (keepNull) {
            map["cooking_time"] = null
        }
        map["nutrients"] = Nutrient.getNutrientJsonArrayMap(nutrients)

        map["ingredients"] = Ingredient.getIngredientJsonArrayMap(ingredients)

        map["washed_ingredients"] = WashedIngredient.getWashedIngredientJsonArrayMap(washedIngredients)

        // The map holds this same steps list object, not a copy.
        map["steps"] = steps
        return map
    }

    override fun getJsonMap(): Map<String, Any?> {
        // This no-argument form is the one getRecipeJsonArrayMap uses, so a null cookingTime is
        // dropped there.
        return getJsonMap(false)
    }

    public override fun clone(): Any {
        // The no-argument constructor leaves the lateinit fields unset, and cloneTo assigns every
        // one of them before the copy is returned.
        val obj = Recipe()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(obj: Any?) {
        val objTmp = obj as Recipe
        // The base class copies its own state first, then each field of this class is assigned.
        super.cloneTo(obj)

        objTmp.recipeId = cloneField(recipeId)
        objTmp.name = cloneField(name)
        objTmp.mealType = cloneField(mealType)
        objTmp.imageUrl = cloneField(imageUrl)
        objTmp.isFavor = cloneField(isFavor)
        objTmp.cookingTime = cookingTime?.let { cloneField(it) }
        // Each list is rebuilt as a new MutableList, so adding to or removing from the clone's
        // lists does not change this instance's lists.
        objTmp.nutrients = mutableListOf()
        for (value in nutrients) {
            objTmp.nutrients.add(cloneField(value))
        }

        objTmp.ingredients = mutableListOf()
        for (value in ingredients) {
            objTmp.ingredients.add(cloneField(value))
        }

        objTmp.washedIngredients = mutableListOf()
        for (value in washedIngredients) {
            objTmp.washedIngredients.add(cloneField(value))
        }

        objTmp.steps = mutableListOf()
        for (value in steps) {
            objTmp.steps.add(cloneField(value))
        }

    }

    /**
     * Compares the ten model fields one by one and ignores unused. List fields compare element by
     * element in order, so the same steps in a different order make two recipes unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Recipe) {
            if (recipeId != other.recipeId) {
                return false
            }

            if (name != other.name) {
                return false
            }

            if (mealType != other.mealType) {
                return false
            }

            if (imageUrl != other.imageUrl) {
                return false
            }

            if (isFavor != other.isFavor) {
                return false
            }

            if (cookingTime != other.cookingTime) {
                return false
            }

            if (nutrients != other.nutrients) {
                return false
            }

            if (ingredients != other.ingredients) {
                return false
            }

            if (washedIngredients != other.washedIngredients) {
                return false
            }

            if (steps != other.steps) {
                return false
            }

            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in the same fields equals checks, each with the
        // factor 31, so equal recipes hash alike; Int overflow simply wraps, and a null
        // cookingTime adds 0.
        var hashCode = javaClass.hashCode()
        hashCode = hashCode * 31 + recipeId.hashCode()
        hashCode = hashCode * 31 + name.hashCode()
        hashCode = hashCode * 31 + mealType.hashCode()
        hashCode = hashCode * 31 + imageUrl.hashCode()
        hashCode = hashCode * 31 + isFavor.hashCode()
        hashCode = hashCode * 31 + (cookingTime?.hashCode() ?: 0)
        hashCode = hashCode * 31 + nutrients.hashCode()
        hashCode = hashCode * 31 + ingredients.hashCode()
        hashCode = hashCode * 31 + washedIngredients.hashCode()
        hashCode = hashCode * 31 + steps.hashCode()
        return hashCode
    }


    companion object {
        /**
         * Maps each list field, by its Kotlin property name, to the class of its elements; steps
         * holds plain String elements.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            map["nutrients"] = Nutrient::class.java
            map["ingredients"] = Ingredient::class.java
            map["washedIngredients"] = WashedIngredient::class.java
            map["steps"] = String::class.java
            return map
        }

        /**
         * A null list gives an empty list rather than null, and each item is converted with
         * keepNull false.
         */
        fun getRecipeJsonArrayMap(array: List<Recipe>?): List<Map<String, Any?>> {
            var value = mutableListOf<Map<String, Any?>>()
            if (array != null) {
                value = mutableListOf()
                for (item in array) {
                    value.add(item.getJsonMap())
                }
            }
            return value
        }
    }
}
