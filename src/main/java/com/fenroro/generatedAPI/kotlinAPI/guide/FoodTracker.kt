/*
 * Holds four nutrition amounts as doubles and converts them between JSON and maps. The JSONObject
 * constructor reads and checks each key, getJsonMap writes the same four keys back, and the
 * companion turns a list of models into a list of such maps. equals and hashCode both cover
 * exactly these four fields. clone builds a fresh default instance and copies into it through
 * cloneTo, which runs the base class copy before the fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.guide

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class FoodTracker (
	private var unused : Int = 0
) : APIModelBase<FoodTracker>(), Serializable, Cloneable {

	var calories : Double = 0.0

	var carbs : Double = 0.0

	var proteins : Double = 0.0

	var fats : Double = 0.0
	
	fun getJsonMap(keepNull : Boolean) : Map<String, Any> {
		val jRet = HashMap<String, Any>()
		jRet["calories"] = calories

		jRet["carbs"] = carbs

		jRet["proteins"] = proteins

		jRet["fats"] = fats

		return jRet
	}

	/**
	 * The no-argument form required by the base class delegates with keepNull false; every value
	 * is a non-null Double, so the map holds all four keys either way.
	 */
	override fun getJsonMap() = getJsonMap(false)

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (other !is FoodTracker) {
			return false
		}
		if (calories != other.calories) {
			return false
		}
		if (carbs != other.carbs) {
			return false
		}
		if (proteins != other.proteins) {
			return false
		}
		if (fats != other.fats) {
			return false
		}
		return true

	}

	override fun hashCode(): Int {
		var ret : Int
		// Seeding with the class hash keeps this apart from another model class whose field hashes
		// happen to match. Each field then folds in as ret*31+h: seed s and calories hash c give
		// s*31+c before carbs is added.
		ret = this.javaClass.hashCode()

		ret = ret * 31 + calories.hashCode()
		ret = ret * 31 + carbs.hashCode()
		ret = ret * 31 + proteins.hashCode()
		ret = ret * 31 + fats.hashCode()
		return ret
	}

	
	public override fun clone() : Any {
		val ret : FoodTracker = FoodTracker()
		cloneTo(ret)
		return ret
	}
	

	override fun cloneTo(o : Any?) {
		val ret : FoodTracker = o as FoodTracker
		super.cloneTo(ret)
		ret.calories = cloneField(calories)
		ret.carbs = cloneField(carbs)
		ret.proteins = cloneField(proteins)
		ret.fats = cloneField(fats)
	}

	companion object {
		/**
		 * A null list yields an empty list rather than null, so callers can iterate the result
		 * without a check.
		 */
		fun getFoodTrackerJsonArrayMap(array: List<FoodTracker>?): List<Map<String, Any>> {
			var list: ArrayList<Map<String, Any>> = ArrayList()
			if (array != null) {
				list = ArrayList()
				for (itm in array)
					list.add(itm.getJsonMap())
			}
			return list
		}

		fun getComponentTypes() : Map<String, Class<*>> {
			val jRet = HashMap<String, Class<*>>()

			return jRet
		}
	}

	/**
	 * Keys are checked in the order calories, carbs, proteins, fats, so the exception names the
	 * first key that is missing or JSON null. A present but non-numeric value makes getDouble
	 * throw a JSONException instead.
	 */
	@Throws(Exception::class)
	constructor(obj : JSONObject) : this() {
		if (!obj.has("calories") || obj.isNull("calories")) {
			throw ParameterCheckFailException("calories is missing in model FoodTracker")
		}
		calories = obj.getDouble("calories")


		if (!obj.has("carbs") || obj.isNull("carbs")) {
			throw ParameterCheckFailException("carbs is missing in model FoodTracker")
		}
		carbs = obj.getDouble("carbs")


		if (!obj.has("proteins") || obj.isNull("proteins")) {
			throw ParameterCheckFailException("proteins is missing in model FoodTracker")
		}
		proteins = obj.getDouble("proteins")


		if (!obj.has("fats") || obj.isNull("fats")) {
			throw ParameterCheckFailException("fats is missing in model FoodTracker")
		}
		fats = obj.getDouble("fats")

	}
}
