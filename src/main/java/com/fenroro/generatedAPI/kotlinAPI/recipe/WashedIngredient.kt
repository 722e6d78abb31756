/*
 * Holds one ingredient record that is parsed from a JSON object and turned back into a map with
 * snake_case keys. The JSON constructor fills the fields from the payload, and getJsonMap writes
 * the same keys back out. equals, hashCode and cloneTo all walk the same six fields, so a field
 * added to one of them must also be added to the others. clone builds an empty instance through
 * the default-argument constructor and then copies into it with cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.IngredientType
import java.io.Serializable
import org.json.JSONObject

data class WashedIngredient constructor(
    private val unused: Int = 0
) : APIModelBase<WashedIngredient>(), Serializable, Cloneable {

	/**
	 * Both lateinit fields are set only by the JSON constructor or by cloneTo. On an instance
	 * built with WashedIngredient() and never filled, getJsonMap, equals, hashCode and cloneTo all
	 * throw when they read these fields.
	 */
	public lateinit var ingredientType: IngredientType
    public lateinit var name: String
    public var washedIngredientId: Long = 0L
    public var unit: String? = null
    public var amount: Double? = null
    public var description: String? = null

    /**
     * Required keys are checked in the order id, name, ingredient_type, and the first one that is
     * absent or JSON null throws. Optional keys that are absent or JSON null leave their field at
     * null.
     */
    constructor(obj: JSONObject) : this() {
        if (obj.has("washed_ingredient_id") && !obj.isNull("washed_ingredient_id")) {
            washedIngredientId = obj.getLong("washed_ingredient_id")
        } else {
            throw ParameterCheckFailException("washedIngredientId is missing in model WashedIngredient")
        }
        if (obj.has("name") && !obj.isNull("name")) {
            name = obj.getString("name")
        } else {
            throw ParameterCheckFailException("name is missing in model WashedIngredient")
        }
        if (obj.has("unit") && !obj.isNull("unit")) {
            unit = obj.getString("unit")
        }
        if (obj.has("amount") && !obj.isNull("amount")) {
            amount = obj.getDouble("amount")
        }
        if (obj.has("description") && !obj.isNull("description")) {
            description = obj.getString("description")
        }
        if (obj.has("ingredient_type") && !obj.isNull("ingredient_type")) {
            ingredientType = IngredientType.fromValue(obj.getInt("ingredient_type"))
        } else {
            throw ParameterCheckFailException("ingredientType is missing in model WashedIngredient")
        }
    }

    /**
     * Required fields are always written. A null optional is left out when keepNull is false and
     * written as an explicit null when it is true. For example, with unit null, false gives no
     * unit key and true maps unit to null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["washed_ingredient_id"] = washedIngredientId
        result["name"] = name
        if (unit != null) {
            result["unit"] = unit!!
        } else if (keepNull) {
            result["unit"] = null
        }
        if (amount != null) {
            result["amount"] = amount!!
        } else if (keepNull) {
            result["amount"] = null
        }
        if (description != null) {
            result["description"] = description!!
        } else if (keepNull) {
            result["description"] = null
        }
        result["ingredient_type"] = ingredientType.value
        return result
    }

    override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
        when (other) {
            is WashedIngredient -> {
                if (this.washedIngredientId != other.washedIngredientId) return false
                if (this.name != other.name) return false
                if (this.unit != other.unit) return false
                if (this.amount != other.amount) return false
                if (this.description != other.description) return false
                if (this.ingredientType != other.ingredientType) return false
                return true
            }
            else -> return false
        }
    }

    /**
     * Starts from the class hash and folds in the same fields that equals compares, multiplying by
     * 31 at each step. A null optional adds 0, so equal objects get the same hash.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + washedIngredientId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (unit?.hashCode() ?: 0)
        result = result * 31 + (amount?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + ingredientType.hashCode()
        return result
    }

    public override fun clone(): Any {
        val that = WashedIngredient()
        this.cloneTo(that)
        return that
    }

    /**
     * The cast throws ClassCastException for any other type. Null optionals are copied as null
     * without going through cloneField.
     */
    protected override fun cloneTo(o: Any?) {
        val that = o as WashedIngredient
        super.cloneTo(o)
        that.washedIngredientId = cloneField(this.washedIngredientId)
        that.name = cloneField(this.name)
        that.unit = if (this.unit != null) cloneField(this.unit!!) else null
        that.amount = if (this.amount != null) cloneField(this.amount!!) else null
        that.description = if (this.description != null) cloneField(this.description!!) else null
        that.ingredientType = cloneField(this.ingredientType)
    }


    companion object {
        /**
         * A null list yields a new empty list. Otherwise each element is mapped in list order
         * through getJsonMap(), which means keepNull is false.
         */
        fun getWashedIngredientJsonArrayMap(array: List<WashedIngredient>?) : List<Map<String, Any?>> {
            if (array != null) {

                val newArray = ArrayList<Map<String, Any?>>()
                for (value in array) {
                    newArray.add(value.getJsonMap())
                }

                return newArray
            } else {
                return ArrayList()
            }
        }
        fun getComponentTypes(): Map<String, Class<*>> {
            val result = HashMap<String, Class<*>>()

            return result
        }

    }
}
