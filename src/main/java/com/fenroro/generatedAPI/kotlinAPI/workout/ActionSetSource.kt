/*
 * Holds an action set source, an enum type plus an info string, parsed from a JSON object and
 * written back as a key-value map under the same keys. The JSON constructor throws
 * ParameterCheckFailException at the first missing or null key, so it never yields a half-filled
 * object. Equality and hashing use only type and info, and clone copies both into a fresh no-arg
 * instance through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import java.io.Serializable
import org.json.JSONObject

data class ActionSetSource(
    private val unused: Int = 0
) : APIModelBase<ActionSetSource>(), Serializable, Cloneable {

	lateinit var type: ActionSetSourceType
	lateinit var info: String

	constructor(obj: JSONObject) : this() {
		// An absent key and a JSON null both throw here, before getInt or getString can run.
		if (!obj.has("type") || obj.isNull("type")) { throw ParameterCheckFailException("type is missing in model ActionSetSource") }
		this.type = ActionSetSourceType.fromValue(obj.getInt("type"))
		if (!obj.has("info") || obj.isNull("info")) { throw ParameterCheckFailException("info is missing in model ActionSetSource") }
		this.info = obj.getString("info")
	}

	@Suppress("USELESS_ELVIS")
	fun getJsonMap(keepNull: Boolean): Map<String, Any> {
		val map = HashMap<String, Any>()
		// On an instance from the no-arg constructor whose type or info was never set, reading
		// them throws UninitializedPropertyAccessException before the map is built.
		map["type"] = type!!.value
		map["info"] = info!!
		return map
	}

	override fun getJsonMap(): Map<String, Any> { return getJsonMap(false) }

	override fun equals(other: Any?): Boolean {
		if (other != null && other is ActionSetSource) {
			if (this.type != other.type) return false
			if (this.info != other.info) return false
			return true
		} else {
			return false
		}
	}

	override fun hashCode(): Int {
		var value = javaClass.hashCode()
		value = 31 * value + type.hashCode()
		value = 31 * value + info.hashCode()
		return value
	}

	companion object {
		fun getComponentTypes(): Map<String, Class<*>> {
			return HashMap()
		}

		/**
		 * A null list gives an empty list; otherwise each item adds one map, in list order.
		 */
		fun getActionSetSourceJsonArrayMap(array: List<ActionSetSource>?): List<Map<String, Any>> {
			val result = ArrayList<Map<String, Any>>()
			if (array != null) {
				for (item in array) {
					result.add(item.getJsonMap())
				}
			}
			return result
		}
	}

	override fun clone(): ActionSetSource {
		val obj = ActionSetSource()
		this.cloneTo(obj)
		return obj
	}

	override fun cloneTo(o: Any) {
		val obj = o as ActionSetSource
		super.cloneTo(obj)
		obj.type = cloneField(type)
		obj.info = cloneField(info)
	}

}
