/*
 * Represents one recipe ingredient read from a JSON object with required "name" and
 * "amount_and_unit" strings, and written back out under the same keys by getJsonMap. The
 * JSONObject constructor rejects an absent or null key with ParameterCheckFailException. equals
 * and hashCode use both strings, and clone fills a blank instance through cloneTo after the base
 * class copies its own state. The companion turns a list of ingredients into a list of maps.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.Serializable

// region Models
data class Ingredient(private val unused: Int = 0): APIModelBase<Ingredient>(), Serializable, Cloneable {
	companion object {
		// region Members
		fun getComponentTypes(): MutableMap<String, Class<*>> {
			var result: MutableMap<String, Class<*>> =  mutableMapOf<String, Class<*>>()
			return result
		}
		// endregion
		fun getIngredientJsonArrayMap(array : List<Ingredient>?) : List<Map<String, Any?>> {
			var result = ArrayList<Map<String, Any?>>()
			// A null list skips this block and the empty list created above is returned; otherwise
			// each ingredient becomes one map, in list order.
			array?.apply {
				result = ArrayList<Map<String, Any?>>()
				array.forEach {
					result.add(it.getJsonMap())
				}
			}
			return result
		}
	}

	// region Properties
	lateinit var name: String
	/**
	 * Both strings stay unset on a no-arg instance until the JSON constructor or cloneTo assigns
	 * them; reading them before that, including through getJsonMap, equals or hashCode, throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var amountAndUnit: String
	// endregion

	// region Constructor
	@Throws(ParameterCheckFailException::class)
	internal constructor(obj: JSONObject): this() {
		obj.apply {
			if (!has("name") || isNull("name")) {
				throw ParameterCheckFailException("name is missing in model Ingredient")
			}
			name = obj.getString("name")
			if (!has("amount_and_unit") || isNull("amount_and_unit")) {
				throw ParameterCheckFailException("amountAndUnit is missing in model Ingredient")
			}
			amountAndUnit = obj.getString("amount_and_unit")
		}
	}

	// endregion

	// region Implementation APIModelBase

	fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
		var result = mutableMapOf<String, Any?>()
		result["name"] = name                        // stringProperty Kotlin
		result["amount_and_unit"] = amountAndUnit                        // stringProperty Kotlin
		return result
	}
	override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)


	override fun equals(other: Any?): Boolean{
		other?.apply {
			if (other !is Ingredient) return false
			if (name != other.name) return false
			if (amountAndUnit != other.amountAndUnit) return false
		} ?: run {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = javaClass.hashCode()
		result = result * 31 + name.hashCode()
		result = result * 31 + amountAndUnit.hashCode()
		return result
	}

	public override fun clone(): Any {
		val component = Ingredient()
		cloneTo(component)
		return component
	}


	override fun cloneTo(o: Any) {
		// The cast throws ClassCastException when given any other type.
		val component : Ingredient = o as Ingredient
		super.cloneTo(component)
		component.name = cloneField(name)
		component.amountAndUnit = cloneField(amountAndUnit)
	}
	// endregion

}

// endregion
