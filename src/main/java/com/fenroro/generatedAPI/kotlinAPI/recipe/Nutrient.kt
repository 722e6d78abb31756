/*
 * Represents one nutrient read from a JSON object with required "name", "amount" and "unit" keys,
 * which getJsonMap writes back under the same names. The JSONObject constructor checks and reads
 * the keys in that order, so its ParameterCheckFailException names the first missing or null key.
 * equals and hashCode use all three fields. clone fills a blank instance through cloneTo after the
 * base class copies its own state, and the companion turns a list into a list of maps, returning
 * an empty list for null.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.Serializable

// region Models
data class Nutrient(private val unused: Int = 0): APIModelBase<Nutrient>(), Serializable, Cloneable {
	companion object {
		// region Members
		fun getComponentTypes(): MutableMap<String, Class<*>> {
			var result: MutableMap<String, Class<*>> =  mutableMapOf<String, Class<*>>()
			return result
		}
		// endregion
		fun getNutrientJsonArrayMap(array : List<Nutrient>?) : List<Map<String, Any?>> {
			var result = ArrayList<Map<String, Any?>>()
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
	lateinit var unit: String
	/**
	 * Unlike the two lateinit strings, amount can be read before parsing and holds 0.0 until then.
	 */
	var amount: Double = 0.0
	// endregion

	// region Constructor
	@Throws(ParameterCheckFailException::class)
	internal constructor(obj: JSONObject): this() {
		obj.apply {
			// isNull also rejects a key that is present with an explicit JSON null, not only an
			// absent key.
			if (!has("name") || isNull("name")) {
				throw ParameterCheckFailException("name is missing in model Nutrient")
			}
			name = obj.getString("name")
			if (!has("amount") || isNull("amount")) {
				throw ParameterCheckFailException("amount is missing in model Nutrient")
			}
			// getDouble also accepts a numeric string, so "12.5" becomes 12.5; a value that is not
			// numeric throws JSONException rather than ParameterCheckFailException.
			amount = obj.getDouble("amount")
			if (!has("unit") || isNull("unit")) {
				throw ParameterCheckFailException("unit is missing in model Nutrient")
			}
			unit = obj.getString("unit")
		}
	}

	// endregion

	// region Implementation APIModelBase

	fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
		var result = mutableMapOf<String, Any?>()
		result["name"] = name                        // stringProperty Kotlin
		result["amount"] = amount                        // doubleProperty Kotlin
		result["unit"] = unit                        // stringProperty Kotlin
		return result
	}
	override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)


	override fun equals(other: Any?): Boolean{
		other?.apply {
			if (other !is Nutrient) return false
			if (name != other.name) return false
			if (amount != other.amount) return false
			if (unit != other.unit) return false
		} ?: run {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = javaClass.hashCode()
		result = result * 31 + name.hashCode()
		result = result * 31 + amount.hashCode()
		result = result * 31 + unit.hashCode()
		return result
	}

	public override fun clone(): Any {
		val component = Nutrient()
		cloneTo(component)
		return component
	}


	override fun cloneTo(o: Any) {
		val component : Nutrient = o as Nutrient
		super.cloneTo(component)
		component.name = cloneField(name)
		component.amount = cloneField(amount)
		component.unit = cloneField(unit)
	}
	// endregion

}

// endregion
