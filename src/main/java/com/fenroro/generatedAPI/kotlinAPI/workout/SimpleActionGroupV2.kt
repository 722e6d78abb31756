/*
 * Models a workout action group that is built from a JSONObject and turned back into a
 * key-to-value map, with value equality and deep copying. The JSONObject constructor reads each
 * snake_case key into a camelCase property, and getJsonMap writes the same keys back out. equals
 * and hashCode cover the same fourteen properties, so the two stay consistent. clone makes an
 * empty instance through the primary constructor and has cloneTo fill it. The companion turns
 * lists of instances into lists of maps and reports the element type of each list property.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * The primary constructor only allows an empty instance. name and actionIds stay unset until the
 * JSONObject constructor or cloneTo assigns them, and until then getJsonMap, equals, hashCode and
 * cloneTo throw UninitializedPropertyAccessException. equals and hashCode are declared explicitly,
 * so Kotlin does not generate data-class versions of them.
 */
data class SimpleActionGroupV2(private val unused: Int = 0) : APIModelBase<SimpleActionGroupV2>(), Serializable, Cloneable{

	/**
	 * name and actionIds are required: the JSONObject constructor throws if either key is absent
	 * or JSON null, so a parsed instance always has both set.
	 */
	lateinit var name: String //key: name value: [kotlin.String x]
	lateinit var actionIds: MutableList<Int> //key: action_ids value: [kotlin.collections.MutableList<Int> x]
	var coverUrl: String? = null //key: cover_url value: [kotlin.String]
	var backgroundUrl: String? = null //key: background_url value: [kotlin.String]
	var warmUpActionIds: MutableList<Int>? = null //key: warm_up_action_ids value: [kotlin.collections.MutableList<Int>]
	var coolDownActionIds: MutableList<Int>? = null //key: cool_down_action_ids value: [kotlin.collections.MutableList<Int>]
	/**
	 * duration and burnedCal default to 0 only on an empty instance. Parsing requires both keys,
	 * so a parsed instance never gets the default by omission.
	 */
	var duration: Int = 0 //key: duration value: [kotlin.Int x]
	var burnedCal: Int = 0 //key: burned_cal value: [kotlin.Int x]

	/**
	 * Read from key nextup_urls. Like the other five lists below that have no key comment, it is
	 * null when the key is absent or JSON null, and an empty list when the array is empty.
	 */
	var nextupUrls: MutableList<String>? = null

	var countdownUrls: MutableList<String>? = null

	var backgroundMusicUrls: MutableList<String>? = null

	var walkingSections: MutableList<Int>? = null

	var walkingMotivationalMusicUrls: MutableList<String>? = null

	var walkingMotivationalSections: MutableList<Int>? = null

	/**
	 * Keys are read in a fixed order, and the first missing required key throws, so nothing after
	 * it is assigned. An explicit JSON null is treated the same as an absent key. A value of the
	 * wrong shape, such as a string where an array is expected, makes the org.json getter throw
	 * JSONException rather than ParameterCheckFailException.
	 */
	constructor(obj: JSONObject) : this() {
		//parse value from json for key: [name]
		if (obj.has("name") && !obj.isNull("name")) {
			name = obj.getString("name")
		} else {
			// The exception message uses the property name, while the check itself is on the JSON
			// key.
			throw ParameterCheckFailException("name is missing in model SimpleActionGroupV2")
		}
		//parse value from json for key: [cover_url]
		if (obj.has("cover_url") && !obj.isNull("cover_url")) {
			coverUrl = obj.getString("cover_url")
		} else {
			coverUrl = null
		}
		//parse value from json for key: [background_url]
		if (obj.has("background_url") && !obj.isNull("background_url")) {
			backgroundUrl = obj.getString("background_url")
		} else {
			backgroundUrl = null
		}
		//parse value from json for key: [action_ids]
		if (obj.has("action_ids") && !obj.isNull("action_ids")) {
			// Each array element goes through getInt, so one unreadable element fails the whole
			// parse. There is no skip or partial list.
			actionIds = run{
				val jsonArray = obj.getJSONArray("action_ids")
				val resultArray = mutableListOf<Int>()
				// For an empty array the range is 0..-1, which runs zero times and yields an empty
				// list. For length 3 it visits 0, 1, 2.
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getInt(index))
				}
				resultArray
			}
		} else {
			throw ParameterCheckFailException("actionIds is missing in model SimpleActionGroupV2")
		}
		//parse value from json for key: [warm_up_action_ids]
		if (obj.has("warm_up_action_ids") && !obj.isNull("warm_up_action_ids")) {
			warmUpActionIds = run{
				val jsonArray = obj.getJSONArray("warm_up_action_ids")
				val resultArray = mutableListOf<Int>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getInt(index))
				}
				resultArray
			}
		} else {
			warmUpActionIds = null
		}
		//parse value from json for key: [cool_down_action_ids]
		if (obj.has("cool_down_action_ids") && !obj.isNull("cool_down_action_ids")) {
			coolDownActionIds = run{
				val jsonArray = obj.getJSONArray("cool_down_action_ids")
				val resultArray = mutableListOf<Int>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getInt(index))
				}
				resultArray
			}
		} else {
			coolDownActionIds = null
		}
		//parse value from json for key: [duration]
		if (obj.has("duration") && !obj.isNull("duration")) {
			// duration is required, unlike the optional URL fields above, so a missing value
			// throws instead of falling back to 0.
			duration = obj.getInt("duration")
		} else {
			throw ParameterCheckFailException("duration is missing in model SimpleActionGroupV2")
		}
		//parse value from json for key: [burned_cal]
		if (obj.has("burned_cal") && !obj.isNull("burned_cal")) {
			burnedCal = obj.getInt("burned_cal")
		} else {
			throw ParameterCheckFailException("burnedCal is missing in model SimpleActionGroupV2")
		}
		//parse value from json for key: [nextup_urls]
		if (obj.has("nextup_urls") && !obj.isNull("nextup_urls")) {
			// String lists use getString per element, otherwise the same as the Int lists. An
			// empty array yields an empty list, not null.
			nextupUrls = run{
				val jsonArray = obj.getJSONArray("nextup_urls")
				val resultArray = mutableListOf<String>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getString(index))
				}
				resultArray
			}
		} else {
			nextupUrls = null
		}
		//parse value from json for key: [countdown_urls]
		if (obj.has("countdown_urls") && !obj.isNull("countdown_urls")) {
			countdownUrls = run{
				val jsonArray = obj.getJSONArray("countdown_urls")
				val resultArray = mutableListOf<String>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getString(index))
				}
				resultArray
			}
		} else {
			countdownUrls = null
		}
		//parse value from json for key: [background_music_urls]
		if (obj.has("background_music_urls") && !obj.isNull("background_music_urls")) {
			backgroundMusicUrls = run{
				val jsonArray = obj.getJSONArray("background_music_urls")
				val resultArray = mutableListOf<String>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getString(index))
				}
				resultArray
			}
		} else {
			backgroundMusicUrls = null
		}
		//parse value from json for key: [walking_sections]
		if (obj.has("walking_sections") && !obj.isNull("walking_sections")) {
			walkingSections = run{
				val jsonArray = obj.getJSONArray("walking_sections")
				val resultArray = mutableListOf<Int>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getInt(index))
				}
				resultArray
			}
		} else {
			walkingSections = null
		}
		//parse value from json for key: [walking_motivational_music_urls]
		if (obj.has("walking_motivational_music_urls") && !obj.isNull("walking_motivational_music_urls")) {
			walkingMotivationalMusicUrls = run{
				val jsonArray = obj.getJSONArray("walking_motivational_music_urls")
				val resultArray = mutableListOf<String>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getString(index))
				}
				resultArray
			}
		} else {
			walkingMotivationalMusicUrls = null
		}
		//parse value from json for key: [walking_motivational_sections]
		if (obj.has("walking_motivational_sections") && !obj.isNull("walking_motivational_sections")) {
			walkingMotivationalSections = run{
				val jsonArray = obj.getJSONArray("walking_motivational_sections")
				val resultArray = mutableListOf<Int>()
				for(index in 0..jsonArray.length() - 1){
					resultArray.add(jsonArray.getInt(index))
				}
				resultArray
			}
		} else {
			walkingMotivationalSections = null
		}
	}

	/**
	 * The interface version omits every null optional field. Calling getJsonMap(true) is the only
	 * way to get explicit null entries.
	 */
	override fun getJsonMap(): Map<String, Any> {
		return getJsonMap(false)
	}


	/**
	 * Required fields are always written. For each optional field, a non-null value is written,
	 * and a null value is written as a null entry only when keepNull is true. Example: coverUrl
	 * null with keepNull false gives no "cover_url" key; with keepNull true it gives "cover_url"
	 * mapped to null. Lists go into the map as the same objects, so later changes to this model's
	 * lists show through the returned map.
	 */
	fun getJsonMap(keepNull: Boolean): Map<String, Any> {
		val jsonMap: HashMap<String, Any?> = HashMap<String, Any?>()
		jsonMap["name"] = name
		if (coverUrl != null) {
			jsonMap["cover_url"] = coverUrl as Any
		} else if (keepNull) {
			jsonMap["cover_url"] = null
		}
		if (backgroundUrl != null) {
			jsonMap["background_url"] = backgroundUrl as Any
		} else if (keepNull) {
			jsonMap["background_url"] = null
		}
		// Throws UninitializedPropertyAccessException if actionIds was never assigned, as on an
		// instance from the empty constructor.
		jsonMap["action_ids"] = actionIds as Any
		if (warmUpActionIds != null) {
			jsonMap["warm_up_action_ids"] = warmUpActionIds as Any
		} else if (keepNull) {
			jsonMap["warm_up_action_ids"] = null
		}
		if (coolDownActionIds != null) {
			jsonMap["cool_down_action_ids"] = coolDownActionIds as Any
		} else if (keepNull) {
			jsonMap["cool_down_action_ids"] = null
		}
		jsonMap["duration"] = duration
		jsonMap["burned_cal"] = burnedCal
		if (nextupUrls != null) {
			jsonMap["nextup_urls"] = nextupUrls as Any
		} else if (keepNull) {
			jsonMap["nextup_urls"] = null
		}
		if (countdownUrls != null) {
			jsonMap["countdown_urls"] = countdownUrls as Any
		} else if (keepNull) {
			jsonMap["countdown_urls"] = null
		}
		if (backgroundMusicUrls != null) {
			jsonMap["background_music_urls"] = backgroundMusicUrls as Any
		} else if (keepNull) {
			jsonMap["background_music_urls"] = null
		}
		if (walkingSections != null) {
			jsonMap["walking_sections"] = walkingSections as Any
		} else if (keepNull) {
			jsonMap["walking_sections"] = null
		}
		if (walkingMotivationalMusicUrls != null) {
			jsonMap["walking_motivational_music_urls"] = walkingMotivationalMusicUrls as Any
		} else if (keepNull) {
			jsonMap["walking_motivational_music_urls"] = null
		}
		if (walkingMotivationalSections != null) {
			jsonMap["walking_motivational_sections"] = walkingMotivationalSections as Any
		} else if (keepNull) {
			jsonMap["walking_motivational_sections"] = null
		}
		// with keepNull the map holds null values despite the declared type
		@Suppress("UNCHECKED_CAST")
		return jsonMap as Map<String, Any>
	}

	/**
	 * Any other type gives false. Lists compare element by element in order, so [1, 2] and [2, 1]
	 * differ, and a null list differs from an empty one. The class is final as a data class, so
	 * the type check also means the exact class.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is SimpleActionGroupV2) {
			if (this.name != other.name) {
				return false
			}
			if (this.coverUrl != other.coverUrl) {
				return false
			}
			if (this.backgroundUrl != other.backgroundUrl) {
				return false
			}
			if (this.actionIds != other.actionIds) {
				return false
			}
			if (this.warmUpActionIds != other.warmUpActionIds) {
				return false
			}
			if (this.coolDownActionIds != other.coolDownActionIds) {
				return false
			}
			if (this.duration != other.duration) {
				return false
			}
			if (this.burnedCal != other.burnedCal) {
				return false
			}
			if (this.nextupUrls != other.nextupUrls) {
				return false
			}
			if (this.countdownUrls != other.countdownUrls) {
				return false
			}
			if (this.backgroundMusicUrls != other.backgroundMusicUrls) {
				return false
			}
			if (this.walkingSections != other.walkingSections) {
				return false
			}
			if (this.walkingMotivationalMusicUrls != other.walkingMotivationalMusicUrls) {
				return false
			}
			if (this.walkingMotivationalSections != other.walkingMotivationalSections) {
				return false
			}
			return true
		}
		return false
	}

	/**
	 * Starts from the class object's hash, then folds in each property that equals compares, using
	 * the pattern result = 31 * result + h, with 0 for a null field. Int overflow wraps silently.
	 * Because the seed is the Class object's identity hash, the value can differ between process
	 * runs even for equal data.
	 */
	override fun hashCode(): Int {
		var result = javaClass.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + (coverUrl ?.hashCode() ?: 0)
		result = 31 * result + (backgroundUrl ?.hashCode() ?: 0)
		result = 31 * result + actionIds.hashCode()
		result = 31 * result + (warmUpActionIds ?.hashCode() ?: 0)
		result = 31 * result + (coolDownActionIds ?.hashCode() ?: 0)
		result = 31 * result + duration.hashCode()
		result = 31 * result + burnedCal.hashCode()
		result = 31 * result + (nextupUrls ?.hashCode() ?: 0)
		result = 31 * result + (countdownUrls ?.hashCode() ?: 0)
		result = 31 * result + (backgroundMusicUrls ?.hashCode() ?: 0)
		result = 31 * result + (walkingSections ?.hashCode() ?: 0)
		result = 31 * result + (walkingMotivationalMusicUrls ?.hashCode() ?: 0)
		result = 31 * result + (walkingMotivationalSections ?.hashCode() ?: 0)
		return result
	}

	/**
	 * Builds an empty instance first, which is why name and actionIds are lateinit. The return
	 * type is Any, so callers must cast.
	 */
	public override fun clone(): Any {
		val cloneValue = SimpleActionGroupV2()
		cloneTo(cloneValue)
		return cloneValue
	}

	/**
	 * Any argument that isn't a SimpleActionGroupV2, null included, makes the cast throw. The base
	 * class's cloneTo runs before this class's properties are overwritten.
	 */
	override fun cloneTo(cloneObject: Any?) {
		val cloneValue = cloneObject as SimpleActionGroupV2
		super.cloneTo(cloneValue)
		cloneValue.name = cloneField(name)
		cloneValue.coverUrl = if (coverUrl != null) cloneField(coverUrl!!) else null
		cloneValue.backgroundUrl = if (backgroundUrl != null) cloneField(backgroundUrl!!) else null
		// A fresh list is built, so adding to or removing from the copy's list leaves this
		// instance untouched.
		cloneValue.actionIds = mutableListOf<Int>()
		for(item in actionIds){
			cloneValue.actionIds.add(cloneField(item))
		}
		// A null source list stays null in the copy instead of becoming empty, which keeps equals
		// true between original and copy.
		if (warmUpActionIds == null) {
			cloneValue.warmUpActionIds = null
		}else{
			cloneValue.warmUpActionIds = mutableListOf<Int>()
			for(item in warmUpActionIds!!){
				cloneValue.warmUpActionIds!!.add(cloneField(item))
			}
		}
		if (coolDownActionIds == null) {
			cloneValue.coolDownActionIds = null
		}else{
			cloneValue.coolDownActionIds = mutableListOf<Int>()
			for(item in coolDownActionIds!!){
				cloneValue.coolDownActionIds!!.add(cloneField(item))
			}
		}
		// duration and burnedCal are plain Ints and are set directly, without the null check the
		// optional fields need.
		cloneValue.duration = cloneField(duration)
		cloneValue.burnedCal = cloneField(burnedCal)
		if (nextupUrls == null) {
			cloneValue.nextupUrls = null
		}else{
			cloneValue.nextupUrls = mutableListOf<String>()
			for(item in nextupUrls!!){
				cloneValue.nextupUrls!!.add(cloneField(item))
			}
		}
		if (countdownUrls == null) {
			cloneValue.countdownUrls = null
		}else{
			cloneValue.countdownUrls = mutableListOf<String>()
			for(item in countdownUrls!!){
				cloneValue.countdownUrls!!.add(cloneField(item))
			}
		}
		if (backgroundMusicUrls == null) {
			cloneValue.backgroundMusicUrls = null
		}else{
			cloneValue.backgroundMusicUrls = mutableListOf<String>()
			for(item in backgroundMusicUrls!!){
				cloneValue.backgroundMusicUrls!!.add(cloneField(item))
			}
		}
		if (walkingSections == null) {
			cloneValue.walkingSections = null
		}else{
			cloneValue.walkingSections = mutableListOf<Int>()
			for(item in walkingSections!!){
				cloneValue.walkingSections!!.add(cloneField(item))
			}
		}
		if (walkingMotivationalMusicUrls == null) {
			cloneValue.walkingMotivationalMusicUrls = null
		}else{
			cloneValue.walkingMotivationalMusicUrls = mutableListOf<String>()
			for(item in walkingMotivationalMusicUrls!!){
				cloneValue.walkingMotivationalMusicUrls!!.add(cloneField(item))
			}
		}
		// This is the last list property. After it, the copy covers all fourteen properties that
		// equals compares.
		if (walkingMotivationalSections == null) {
			cloneValue.walkingMotivationalSections = null
		}else{
			cloneValue.walkingMotivationalSections = mutableListOf<Int>()
			for(item in walkingMotivationalSections!!){
				cloneValue.walkingMotivationalSections!!.add(cloneField(item))
			}
		}
	}


	companion object {
		/**
		 * A null input gives an empty list, not null. Each element is converted with getJsonMap(),
		 * so its null optional fields are left out of its map.
		 */
		fun getSimpleActionGroupV2JsonArrayMap(array: MutableList<SimpleActionGroupV2>?): MutableList<Map<String, Any>?> {
			var  result: MutableList<Map<String, Any>?>

			result = mutableListOf()
			if (array != null) {
				result = mutableListOf()
				// Calls getJsonMap on each element, which throws if an element still has name or
				// actionIds unset.
				for(item in array){
					result.add(item.getJsonMap())
				}
			}
			return result
		}


		/**
		 * Keys are the camelCase property names, not the JSON keys, and only the list properties
		 * appear. Each value is the element class. kotlin.Int::class.java is the primitive int
		 * class, not java.lang.Integer. A new map is built on each call.
		 */
		fun getComponentTypes(): Map<String, Class<*>?> {
			val keyTypeMap: HashMap<String, Class<*>?> = HashMap<String, Class<*>?>()
			keyTypeMap["actionIds"] = kotlin.Int::class.java
			keyTypeMap["warmUpActionIds"] = kotlin.Int::class.java
			keyTypeMap["coolDownActionIds"] = kotlin.Int::class.java
			keyTypeMap["nextupUrls"] = kotlin.String::class.java
			keyTypeMap["countdownUrls"] = kotlin.String::class.java
			keyTypeMap["backgroundMusicUrls"] = kotlin.String::class.java
			keyTypeMap["walkingSections"] = kotlin.Int::class.java
			keyTypeMap["walkingMotivationalMusicUrls"] = kotlin.String::class.java
			keyTypeMap["walkingMotivationalSections"] = kotlin.Int::class.java
			return keyTypeMap
		}

	}
}
