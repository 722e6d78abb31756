/*
 * Turns a JSON object into a food entry, checking it as it goes, and turns the entry back into a
 * key/value map. The JSON constructor reads snake_case keys in a fixed order. It throws
 * ParameterCheckFailException at the first required key that is absent or JSON null. Only
 * food_uid, brand_name and nutritional_infos may be missing, and those become null. getJsonMap
 * writes the same keys back, and nested nutritional entries go through NutritionalInfo's array
 * helper. equals and hashCode cover the same twelve fields, and clone builds an empty FoodItem()
 * that cloneTo then fills field by field through cloneField.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * A data class needs at least one primary-constructor property; giving this one a default is what
 * lets FoodItem() create the empty instance that clone fills in.
 */
data class FoodItem(private val unused: Int = 0) : APIModelBase<FoodItem>(), Serializable, Cloneable {

	/**
	 * These three lateinit fields must be assigned before getJsonMap, equals, hashCode or cloneTo
	 * run. On a bare FoodItem() they are unset, and reading them throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var name: String
	lateinit var servingName: String
	lateinit var unit: Unit
	/**
	 * foodUid is optional on the wire and stays nullable, while foodId is required and has a
	 * non-null default.
	 */
	var foodUid: Int? = null
	var foodId: Long = 0L
	var brandName: String? = null
	var servingCoefficient: Double = 0.0
	var carbs: Double = 0.0
	var proteins: Double = 0.0
	var fats: Double = 0.0
	var calories: Double = 0.0
	var nutritionalInfos: MutableList<NutritionalInfo>? = null

	constructor(objectJson: JSONObject) : this() {

		// Fields are assigned in this order, so a missing required key aborts construction even
		// though earlier fields were already set.
		if (objectJson.has("food_uid") && !objectJson.isNull("food_uid")) {
			this.foodUid = objectJson.getInt("food_uid")
		} else {
			this.foodUid = null
		}

		if (objectJson.has("food_id") && !objectJson.isNull("food_id")) {
			this.foodId = objectJson.getLong("food_id")
		} else {
			throw ParameterCheckFailException("foodId is missing in model FoodItem")
		}

		if (objectJson.has("name") && !objectJson.isNull("name")) {
			this.name = objectJson.getString("name")
		} else {
			throw ParameterCheckFailException("name is missing in model FoodItem")
		}

		if (objectJson.has("serving_name") && !objectJson.isNull("serving_name")) {
			this.servingName = objectJson.getString("serving_name")
		} else {
			throw ParameterCheckFailException("servingName is missing in model FoodItem")
		}

		if (objectJson.has("brand_name") && !objectJson.isNull("brand_name")) {
			this.brandName = objectJson.getString("brand_name")
		} else {
			this.brandName = null
		}

		if (objectJson.has("serving_coefficient") && !objectJson.isNull("serving_coefficient")) {
			this.servingCoefficient = objectJson.getDouble("serving_coefficient")
		} else {
			throw ParameterCheckFailException("servingCoefficient is missing in model FoodItem")
		}

		if (objectJson.has("unit") && !objectJson.isNull("unit")) {
			// The unit arrives as an integer and is mapped through Unit.fromValue; getJsonMap
			// writes unit.value back out.
			this.unit = Unit.fromValue(objectJson.getInt("unit"))
		} else {
			throw ParameterCheckFailException("unit is missing in model FoodItem")
		}

		if (objectJson.has("carbs") && !objectJson.isNull("carbs")) {
			this.carbs = objectJson.getDouble("carbs")
		} else {
			throw ParameterCheckFailException("carbs is missing in model FoodItem")
		}

		if (objectJson.has("proteins") && !objectJson.isNull("proteins")) {
			this.proteins = objectJson.getDouble("proteins")
		} else {
			throw ParameterCheckFailException("proteins is missing in model FoodItem")
		}

		if (objectJson.has("fats") && !objectJson.isNull("fats")) {
			this.fats = objectJson.getDouble("fats")
		} else {
			throw ParameterCheckFailException("fats is missing in model FoodItem")
		}

		if (objectJson.has("calories") && !objectJson.isNull("calories")) {
			this.calories = objectJson.getDouble("calories")
		} else {
			throw ParameterCheckFailException("calories is missing in model FoodItem")
		}

		if (objectJson.has("nutritional_infos") && !objectJson.isNull("nutritional_infos")) {
			val arrayJson = objectJson.getJSONArray("nutritional_infos")
			this.nutritionalInfos = ArrayList()
			// For an empty array the range is 0..-1, which runs no iterations, so nutritionalInfos
			// becomes an empty list rather than null.
			for (i in 0..(arrayJson.length() - 1)) {	
				val o = arrayJson.get(i)
				// an empty JSON array stands for an empty object
				val obj = if (o is JSONArray && o.length() == 0) JSONObject() else o
				// An element that is neither a JSON object nor an empty array fails this cast with
				// ClassCastException.
				this.nutritionalInfos!!.add(NutritionalInfo(obj as JSONObject))
			}
		} else {
			this.nutritionalInfos = null
		}
	}

	override fun getJsonMap(): Map<String, Any?> {
		return getJsonMap(false)
	}

	/**
	 * Optional fields that are null are left out unless keepNull is set. For example, with
	 * brandName null, false gives no "brand_name" key and true gives "brand_name" mapped to null.
	 * Required fields are always written.
	 */
	fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
		val map = HashMap<String, Any?>()
		val _tmp_foodUid = this.foodUid
		if (_tmp_foodUid != null) {
			map["food_uid"] = _tmp_foodUid
		} else if (keepNull) {
			map["food_uid"] = null
		}
		map["food_id"] = this.foodId
		map["name"] = this.name
		map["serving_name"] = this.servingName
		val _tmp_brandName = this.brandName
		if (_tmp_brandName != null) {
			map["brand_name"] = _tmp_brandName
		} else if (keepNull) {
			map["brand_name"] = null
		}
		map["serving_coefficient"] = this.servingCoefficient
		map["unit"] = this.unit.value
		map["carbs"] = this.carbs
		map["proteins"] = this.proteins
		map["fats"] = this.fats
		map["calories"] = this.calories
		val _tmp_nutritionalInfos = this.nutritionalInfos
		if (_tmp_nutritionalInfos != null) {
			// Nested entries are written as a list of maps, not as NutritionalInfo objects.
			map["nutritional_infos"] = NutritionalInfo.getNutritionalInfoJsonArrayMap(_tmp_nutritionalInfos)
		} else if (keepNull) {
			map["nutritional_infos"] = null
		}
		return map
	}

	override fun equals(other: Any?): Boolean {
		if (other != null && other is FoodItem) {

			if (this.foodUid != other.foodUid) {
				return false
			}

			if (this.foodId != other.foodId) {
				return false
			}

			if (this.name != other.name) {
				return false
			}

			if (this.servingName != other.servingName) {
				return false
			}

			if (this.brandName != other.brandName) {
				return false
			}

			if (this.servingCoefficient != other.servingCoefficient) {
				return false
			}

			if (this.unit != other.unit) {
				return false
			}

			if (this.carbs != other.carbs) {
				return false
			}

			if (this.proteins != other.proteins) {
				return false
			}

			if (this.fats != other.fats) {
				return false
			}

			if (this.calories != other.calories) {
				return false
			}

			// List equality compares element by element, so order matters; two null lists count as
			// equal.
			if (this.nutritionalInfos != other.nutritionalInfos) {
				return false
			}

			return true
		}
		return false
	}

	override fun hashCode(): Int {
		// Starts from the class hash and folds in the same fields equals compares. Null optional
		// fields hash as 0 through the ?: 0 fallback.
		var result = javaClass.hashCode()
		result = result * 31 + (this.foodUid ?: 0).hashCode()
		result = result * 31 + this.foodId.hashCode()
		result = result * 31 + this.name.hashCode()
		result = result * 31 + this.servingName.hashCode()
		result = result * 31 + (this.brandName ?: 0).hashCode()
		result = result * 31 + this.servingCoefficient.hashCode()
		result = result * 31 + this.unit.hashCode()
		result = result * 31 + this.carbs.hashCode()
		result = result * 31 + this.proteins.hashCode()
		result = result * 31 + this.fats.hashCode()
		result = result * 31 + this.calories.hashCode()
		result = result * 31 + (this.nutritionalInfos ?: 0).hashCode()
		return result
	}

	public override fun clone(): Any {
		// The no-argument instance has unset lateinit fields until cloneTo assigns them.
		val ret = FoodItem()
		this.cloneTo(ret)
		return ret
	}

	override fun cloneTo(other: Any) {
		val my = other as FoodItem

		// Base-class state is copied first, then each field of this class.
		super.cloneTo(my)
		my.foodUid = if (this.foodUid != null) this.cloneField(this.foodUid as Any) as Int else null
		my.foodId = this.cloneField(this.foodId as Any) as Long
		my.name = this.cloneField(this.name as Any) as String
		my.servingName = this.cloneField(this.servingName as Any) as String
		my.brandName = if (this.brandName != null) this.cloneField(this.brandName as Any) as String else null
		my.servingCoefficient = this.cloneField(this.servingCoefficient as Any) as Double
		my.unit = this.cloneField(this.unit as Enum<*>) as Unit
		my.carbs = this.cloneField(this.carbs as Any) as Double
		my.proteins = this.cloneField(this.proteins as Any) as Double
		my.fats = this.cloneField(this.fats as Any) as Double
		my.calories = this.cloneField(this.calories as Any) as Double
		// A new ArrayList is built, so the clone never shares the list object with the source;
		// each element goes through cloneField.
		my.nutritionalInfos = if (this.nutritionalInfos == null) null else {
			val tmp = ArrayList<NutritionalInfo>()
			for (ele in this.nutritionalInfos!!) {
				tmp.add(this.cloneField(ele as APIModelBase<*>) as NutritionalInfo)
			}
			tmp
		}
	}

	companion object {
		/**
		 * A null input gives an empty list, not null. Each element is serialized with keepNull
		 * false, so null optional fields are dropped.
		 */
		fun getFoodItemJsonArrayMap(array: List<FoodItem>?): List<Map<String, Any?>> {
			if (array == null) {
				return ArrayList()
			}
			val result = ArrayList<Map<String, Any?>>()
			for(ele in array) {
				result.add(ele.getJsonMap())
			}
			return result
		}
		/**
		 * Maps the property name nutritionalInfos to the element class of that list.
		 */
		fun getComponentTypes(): Map<String, Class<*>> {
			val result = HashMap<String, Class<*>>()
			result["nutritionalInfos"] = NutritionalInfo::class.java
			return result
		}
	}
}
