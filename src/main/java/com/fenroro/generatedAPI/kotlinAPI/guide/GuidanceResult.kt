/*
 * Holds four daily targets as integers and maps them to and from JSON. The JSON keys are
 * snake_case (daily_calories, active_minutes, daily_steps, daily_drink), while the properties are
 * camelCase. The JSONObject constructor rejects a missing or null key, and getJsonMap writes the
 * same four keys. The companion turns a list of results into a list of maps. equals, hashCode and
 * cloneTo all cover exactly these four fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.guide

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class GuidanceResult (
	private var unused : Int = 0
) : APIModelBase<GuidanceResult>(), Serializable, Cloneable {

	var dailyCalories : Int = 0

	var activeMinutes : Int = 0

	var dailySteps : Int = 0

	var dailyDrink : Int = 0
	
	fun getJsonMap(keepNull : Boolean) : Map<String, Any> {
		val jRet = HashMap<String, Any>()
		jRet["daily_calories"] = dailyCalories

		jRet["active_minutes"] = activeMinutes

		jRet["daily_steps"] = dailySteps

		jRet["daily_drink"] = dailyDrink

		return jRet
	}

	/**
	 * This overload delegates with keepNull false, but the output still always has four entries,
	 * because every field is a non-null Int.
	 */
	override fun getJsonMap() = getJsonMap(false)

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (other !is GuidanceResult) {
			return false
		}
		if (dailyCalories != other.dailyCalories) {
			return false
		}
		if (activeMinutes != other.activeMinutes) {
			return false
		}
		if (dailySteps != other.dailySteps) {
			return false
		}
		if (dailyDrink != other.dailyDrink) {
			return false
		}
		return true

	}

	override fun hashCode(): Int {
		var ret : Int
		// Starts from the class hash and then folds each field in as ret*31+h. For example, seed
		// s, dailyCalories 2000 and activeMinutes 30 give (s*31+2000)*31+30 before steps and drink
		// are added.
		ret = this.javaClass.hashCode()

		ret = ret * 31 + dailyCalories.hashCode()
		ret = ret * 31 + activeMinutes.hashCode()
		ret = ret * 31 + dailySteps.hashCode()
		ret = ret * 31 + dailyDrink.hashCode()
		return ret
	}

	
	/**
	 * Relies on the default value of unused to build an empty instance. cloneTo casts its
	 * argument, so passing anything other than a GuidanceResult to it throws ClassCastException.
	 */
	public override fun clone() : Any {
		val ret : GuidanceResult = GuidanceResult()
		cloneTo(ret)
		return ret
	}
	

	override fun cloneTo(o : Any?) {
		val ret : GuidanceResult = o as GuidanceResult
		super.cloneTo(ret)
		ret.dailyCalories = cloneField(dailyCalories)
		ret.activeMinutes = cloneField(activeMinutes)
		ret.dailySteps = cloneField(dailySteps)
		ret.dailyDrink = cloneField(dailyDrink)
	}

	companion object {
		/**
		 * A null input gives an empty list, not null.
		 */
		fun getGuidanceResultJsonArrayMap(array: List<GuidanceResult>?): List<Map<String, Any>> {
			var list: ArrayList<Map<String, Any>> = ArrayList()
			if (array != null) {
				list = ArrayList()
				for (itm in array)
					list.add(itm.getJsonMap())
			}
			return list
		}

		/**
		 * Returns a new empty map on each call; none of the four fields is registered as a
		 * component type.
		 */
		fun getComponentTypes() : Map<String, Class<*>> {
			val jRet = HashMap<String, Class<*>>()

			return jRet
		}
	}

	/**
	 * The error messages name the camelCase property, while the lookup uses the snake_case key.
	 * The checks run in field order, so only the first absent or null key is reported.
	 */
	@Throws(Exception::class)
	constructor(obj : JSONObject) : this() {
		if (!obj.has("daily_calories") || obj.isNull("daily_calories")) {
			throw ParameterCheckFailException("dailyCalories is missing in model GuidanceResult")
		}
		dailyCalories = obj.getInt("daily_calories")


		if (!obj.has("active_minutes") || obj.isNull("active_minutes")) {
			throw ParameterCheckFailException("activeMinutes is missing in model GuidanceResult")
		}
		activeMinutes = obj.getInt("active_minutes")


		if (!obj.has("daily_steps") || obj.isNull("daily_steps")) {
			throw ParameterCheckFailException("dailySteps is missing in model GuidanceResult")
		}
		dailySteps = obj.getInt("daily_steps")


		if (!obj.has("daily_drink") || obj.isNull("daily_drink")) {
			throw ParameterCheckFailException("dailyDrink is missing in model GuidanceResult")
		}
		dailyDrink = obj.getInt("daily_drink")

	}
}
