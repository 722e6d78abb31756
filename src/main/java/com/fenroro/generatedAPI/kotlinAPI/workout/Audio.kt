/*
 * Describes an audio item with a Long id, a name, an integer time and three URL strings, parsed
 * from snake_case JSON keys and written back out under the same keys. Each of the six keys must be
 * present and non-null, or the JSON constructor throws ParameterCheckFailException at the first
 * one missing. getJsonMap, equals and hashCode all walk the same six fields in the same order.
 * clone hands a fresh no-arg instance to cloneTo, which fills it field by field.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class Audio(
    private val unused: Int = 0
) : APIModelBase<Audio>(), Serializable, Cloneable {

	var audioId: Long = 0L
	lateinit var name: String
	var time: Int = 0
	lateinit var coverUrl: String
	lateinit var backgroundUrl: String
	lateinit var audioUrl: String

	constructor(obj: JSONObject) : this() {
		if (!obj.has("audio_id") || obj.isNull("audio_id")) { throw ParameterCheckFailException("audioId is missing in model Audio") }
		// audio_id is read with getLong, so ids beyond the Int range are kept whole.
		this.audioId = obj.getLong("audio_id")
		if (!obj.has("name") || obj.isNull("name")) { throw ParameterCheckFailException("name is missing in model Audio") }
		this.name = obj.getString("name")
		if (!obj.has("time") || obj.isNull("time")) { throw ParameterCheckFailException("time is missing in model Audio") }
		this.time = obj.getInt("time")
		if (!obj.has("cover_url") || obj.isNull("cover_url")) { throw ParameterCheckFailException("coverUrl is missing in model Audio") }
		this.coverUrl = obj.getString("cover_url")
		if (!obj.has("background_url") || obj.isNull("background_url")) { throw ParameterCheckFailException("backgroundUrl is missing in model Audio") }
		this.backgroundUrl = obj.getString("background_url")
		if (!obj.has("audio_url") || obj.isNull("audio_url")) { throw ParameterCheckFailException("audioUrl is missing in model Audio") }
		this.audioUrl = obj.getString("audio_url")
	}

	@Suppress("USELESS_ELVIS")
	fun getJsonMap(keepNull: Boolean): Map<String, Any> {
		val map = HashMap<String, Any>()
		// audioId and time go in as Long and Int values, and the four strings go in unchanged.
		map["audio_id"] = audioId
		map["name"] = name!!
		map["time"] = time
		map["cover_url"] = coverUrl!!
		map["background_url"] = backgroundUrl!!
		map["audio_url"] = audioUrl!!
		return map
	}

	override fun getJsonMap(): Map<String, Any> { return getJsonMap(false) }

	override fun equals(other: Any?): Boolean {
		if (other != null && other is Audio) {
			// Fields are compared in declaration order, and the first mismatch returns false; the
			// constructor's unused value and any base-class state take no part.
			if (this.audioId != other.audioId) return false
			if (this.name != other.name) return false
			if (this.time != other.time) return false
			if (this.coverUrl != other.coverUrl) return false
			if (this.backgroundUrl != other.backgroundUrl) return false
			if (this.audioUrl != other.audioUrl) return false
			return true
		} else {
			return false
		}
	}

	override fun hashCode(): Int {
		var value = javaClass.hashCode()
		// Each step multiplies the running value by 31 and adds the next field's hash. Starting
		// from the class hash c, the result is 31^6·c plus the field hashes weighted 31^5 down to
		// 1, so swapping two fields' values changes the hash.
		value = 31 * value + audioId.hashCode()
		value = 31 * value + name.hashCode()
		value = 31 * value + time.hashCode()
		value = 31 * value + coverUrl.hashCode()
		value = 31 * value + backgroundUrl.hashCode()
		value = 31 * value + audioUrl.hashCode()
		return value
	}

	companion object {
		fun getComponentTypes(): Map<String, Class<*>> {
			return HashMap()
		}

		/**
		 * A null list gives an empty list; otherwise there is one map per item, in list order.
		 */
		fun getAudioJsonArrayMap(array: List<Audio>?): List<Map<String, Any>> {
			val result = ArrayList<Map<String, Any>>()
			if (array != null) {
				for (item in array) {
					result.add(item.getJsonMap())
				}
			}
			return result
		}
	}

	override fun clone(): Audio {
		val obj = Audio()
		this.cloneTo(obj)
		return obj
	}

	/**
	 * Any argument that is not an Audio makes the cast throw ClassCastException. Base state is
	 * copied first, then each field through cloneField.
	 */
	override fun cloneTo(o: Any) {
		val obj = o as Audio
		super.cloneTo(obj)
		obj.audioId = cloneField(audioId)
		obj.name = cloneField(name)
		obj.time = cloneField(time)
		obj.coverUrl = cloneField(coverUrl)
		obj.backgroundUrl = cloneField(backgroundUrl)
		obj.audioUrl = cloneField(audioUrl)
	}

}
