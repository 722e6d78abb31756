/*
 * Maps a JSON object to a group of audio IDs with a name, optional cover and background URLs and a
 * duration, and maps it back. The JSONObject constructor reads and checks each key; getJsonMap
 * turns the properties back into a map keyed by the same snake_case JSON names. equals and
 * hashCode compare the five body properties. clone makes an empty instance and fills it through
 * cloneTo. The companion turns a list of groups into a list of maps, and it reports the element
 * type of the ID list.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException

import java.io.Serializable

import org.json.JSONObject

/**
 * The only primary-constructor parameter, unused, takes no part in equals, hashCode, the map or
 * cloning. On an instance built without JSON, such as the blank one inside clone, the lateinit
 * properties stay unset until cloneTo assigns them, and reading one before that throws.
 */
data class SimpleAudioGroupV2(private var unused: Int = 0) : APIModelBase<SimpleAudioGroupV2>(), Serializable, Cloneable {
    lateinit var name: String
    var coverUrl: String? = null
    var backgroundUrl: String? = null
    lateinit var audioIds: List<Long>
    var duration: Int = 0

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // A missing key and an explicit JSON null are both rejected. The checks run in field
        // order, so the exception names the first required field that is absent.
        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model SimpleAudioGroupV2")
        }
        this.name = obj.getString("name")

        // Optional field: a missing key and a JSON null both leave the property null, and neither
        // throws.
        this.coverUrl = if (obj.has("cover_url") && !obj.isNull("cover_url")) {
            obj.getString("cover_url")
        } else {
            null
        }

        this.backgroundUrl = if (obj.has("background_url") && !obj.isNull("background_url")) {
            obj.getString("background_url")
        } else {
            null
        }

        if (!obj.has("audio_ids") || obj.isNull("audio_ids")) {
            throw ParameterCheckFailException("audioIds is missing in model SimpleAudioGroupV2")
        }
        this.audioIds = obj.getJSONArray("audio_ids").let { jsonArray ->
            mutableListOf<Long>().apply {
                // For an empty array the range is 0..-1, which holds no values, so audioIds
                // becomes an empty list. Any element that is not numeric makes getLong throw.
                for (i in 0..jsonArray.length() - 1) {
                    add(jsonArray.getLong(i))
                }
            }
        }

        if (!obj.has("duration") || obj.isNull("duration")) {
            throw ParameterCheckFailException("duration is missing in model SimpleAudioGroupV2")
        }
        this.duration = obj.getInt("duration")
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["name"] = this.name
        // A null optional property is left out of the map unless keepNull is true; then its key is
        // present with a null value. For example, a null coverUrl gives no cover_url key from the
        // no-argument getJsonMap.
        this.coverUrl?.let {
            map["cover_url"] = it
        } ?: run {
            if (keepNull) {
                map["cover_url"] = null
            }
        }
        this.backgroundUrl?.let {
            map["background_url"] = it
        } ?: run {
            if (keepNull) {
                map["background_url"] = null
            }
        }
        map["audio_ids"] = this.audioIds
        map["duration"] = this.duration

        return map
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SimpleAudioGroupV2) {
            return false
        }
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (audioIds != other.audioIds) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        // Seeding with the class hash makes the result depend on the runtime class as well as on
        // the properties that equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (backgroundUrl?.hashCode() ?: 0)
        result = 31 * result + audioIds.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun clone(): Any {
        val simpleAudioGroupV2 = SimpleAudioGroupV2()
        cloneTo(simpleAudioGroupV2)
        return simpleAudioGroupV2
    }

    override fun cloneTo(o: Any?) {
        val simpleAudioGroupV2 = o as SimpleAudioGroupV2
        super.cloneTo(simpleAudioGroupV2)
        simpleAudioGroupV2.name = cloneField(this.name)
        simpleAudioGroupV2.coverUrl = this.coverUrl?.let { cloneField(it) }
        simpleAudioGroupV2.backgroundUrl = this.backgroundUrl?.let { cloneField(it) }
        // Gives the copy its own list, filled element by element, instead of the source's list
        // object.
        simpleAudioGroupV2.audioIds = mutableListOf<Long>().apply {
            for (item in this@SimpleAudioGroupV2.audioIds) {
                add(cloneField(item))
            }
        }
        simpleAudioGroupV2.duration = cloneField(this.duration)
    }

    companion object {
        fun getSimpleAudioGroupV2JsonArrayMap(array: List<SimpleAudioGroupV2>?): List<Map<String, Any?>> {
            val mapList = ArrayList<Map<String, Any?>>()
            // A null input list yields an empty result. Each element is mapped with keepNull
            // false.
            array?.let {
                for (simpleAudioGroupV2 in it) {
                    mapList.add(simpleAudioGroupV2.getJsonMap())
                }
            }
            return mapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            // The key is the property name audioIds, not the JSON key audio_ids, and the value is
            // the primitive long class that matches the list's elements.
            componentTypes["audioIds"] = Long::class.javaPrimitiveType!!
            return componentTypes
        }
    }

}
