/*
 * Describes a background music track with an integer id, a name, a free flag and a URL. The JSON
 * constructor checks each key for presence and non-null before reading it, throwing
 * ParameterCheckFailException at the first gap. getJsonMap writes the same four keys back, turning
 * the flag into 1 or 0. equals and hashCode cover exactly these four fields, and clone copies them
 * into a fresh no-arg instance.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class BackgroundMusic(
    private val unused: Int = 0
) : APIModelBase<BackgroundMusic>(), Serializable, Cloneable {

	var backgroundMusicId: Int = 0
	lateinit var name: String
	var isFree: Boolean = false
	lateinit var url: String

	constructor(obj: JSONObject) : this() {
		if (!obj.has("background_music_id") || obj.isNull("background_music_id")) { throw ParameterCheckFailException("backgroundMusicId is missing in model BackgroundMusic") }
		this.backgroundMusicId = obj.getInt("background_music_id")
		if (!obj.has("name") || obj.isNull("name")) { throw ParameterCheckFailException("name is missing in model BackgroundMusic") }
		this.name = obj.getString("name")
		if (!obj.has("is_free") || obj.isNull("is_free")) { throw ParameterCheckFailException("isFree is missing in model BackgroundMusic") }
		// Unlike the other keys, is_free goes through the inherited parseBoolean rather than a
		// JSONObject getter.
		this.isFree = parseBoolean(obj, "is_free")
		if (!obj.has("url") || obj.isNull("url")) { throw ParameterCheckFailException("url is missing in model BackgroundMusic") }
		this.url = obj.getString("url")
	}

	@Suppress("USELESS_ELVIS")
	fun getJsonMap(keepNull: Boolean): Map<String, Any> {
		val map = HashMap<String, Any>()
		map["background_music_id"] = backgroundMusicId
		map["name"] = name!!
		// The flag is written as an integer, not a JSON boolean: true becomes 1 and false becomes
		// 0.
		map["is_free"] = if (isFree) 1 else 0
		map["url"] = url!!
		return map
	}

	override fun getJsonMap(): Map<String, Any> { return getJsonMap(false) }

	override fun equals(other: Any?): Boolean {
		if (other != null && other is BackgroundMusic) {
			// Comparison stops at the first differing field; the unused constructor value is not
			// compared.
			if (this.backgroundMusicId != other.backgroundMusicId) return false
			if (this.name != other.name) return false
			if (this.isFree != other.isFree) return false
			if (this.url != other.url) return false
			return true
		} else {
			return false
		}
	}

	override fun hashCode(): Int {
		var value = javaClass.hashCode()
		// Each field is folded in as 31 times the running value plus its hash, starting from the
		// class hash.
		value = 31 * value + backgroundMusicId.hashCode()
		value = 31 * value + name.hashCode()
		value = 31 * value + isFree.hashCode()
		value = 31 * value + url.hashCode()
		return value
	}

	companion object {
		fun getComponentTypes(): Map<String, Class<*>> {
			return HashMap()
		}

		/**
		 * A null list gives an empty list; otherwise each item contributes its getJsonMap()
		 * result, in list order.
		 */
		fun getBackgroundMusicJsonArrayMap(array: List<BackgroundMusic>?): List<Map<String, Any>> {
			val result = ArrayList<Map<String, Any>>()
			if (array != null) {
				for (item in array) {
					result.add(item.getJsonMap())
				}
			}
			return result
		}
	}

	override fun clone(): BackgroundMusic {
		val obj = BackgroundMusic()
		this.cloneTo(obj)
		return obj
	}

	override fun cloneTo(o: Any) {
		// Any non-BackgroundMusic argument makes the cast throw ClassCastException.
		val obj = o as BackgroundMusic
		super.cloneTo(obj)
		obj.backgroundMusicId = cloneField(backgroundMusicId)
		obj.name = cloneField(name)
		obj.isFree = cloneField(isFree)
		obj.url = cloneField(url)
	}

}
