/*
 * Describes an audio item with a url, a duration, an optional size, a name and a cover, read from
 * a JSON object and written back as a map. The JSON constructor throws ParameterCheckFailException
 * if any of the four required keys is missing or null, and it tolerates a missing size.
 * getJsonMap(keepNull) decides whether an absent size is written as an explicit null or left out.
 * clone, cloneTo, equals and hashCode all cover the same five fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class Radio(
    private var unused: Int = 0
) : APIModelBase<Radio>(), Serializable, Cloneable {
    lateinit var url: String
    var duration: Int = 0
    /**
     * Null when the source JSON had no size key or had it set to null.
     */
    var size: Int? = null
    lateinit var name: String
    lateinit var cover: String

    constructor(obj: JSONObject) : this() {
        if (!obj.has("url") || obj.isNull("url")) {
            throw ParameterCheckFailException("url is missing in model " + "Radio")
        }
        url = obj.getString("url")

        if (!obj.has("duration") || obj.isNull("duration")) {
            throw ParameterCheckFailException("duration is missing in model " + "Radio")
        }
        duration = obj.getInt("duration")

        // Unlike the other four keys, a missing or null size does not throw and leaves the field
        // null.
        if (!obj.has("size") || obj.isNull("size")) {
            size = null
        } else {
            size = obj.getInt("size")
        }

        if (!obj.has("name") || obj.isNull("name")) {
            throw ParameterCheckFailException("name is missing in model " + "Radio")
        }
        name = obj.getString("name")

        if (!obj.has("cover") || obj.isNull("cover")) {
            throw ParameterCheckFailException("cover is missing in model " + "Radio")
        }
        cover = obj.getString("cover")
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        jsonMap["url"] = url
        jsonMap["duration"] = duration
        // For example, with size null, keepNull=true puts "size" -> null in the map, while
        // keepNull=false (the default overload) leaves the key out.
        if (size != null) {
            jsonMap["size"] = size!!
        } else if (keepNull) {
            jsonMap["size"] = null
        }

        jsonMap["name"] = name
        jsonMap["cover"] = cover
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)

    override fun clone(): Any {
        val clone = Radio()
        cloneTo(clone)
        return clone
    }

    override fun cloneTo(that: Any?) {
        val clone = that as Radio
        super.cloneTo(clone)
        clone.url = cloneField<String>(url)
        clone.duration = cloneField<Int>(duration)
        // Checking for null first means cloneField is only called with a real Int.
        clone.size = if (size == null) null else cloneField<Int>(size)
        clone.name = cloneField<String>(name)
        clone.cover = cloneField<String>(cover)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj == null || !(obj is Radio)) {
            return false
        }
        if (url != obj.url) {
            return false
        }

        if (duration != obj.duration) {
            return false
        }

        // Two items that both lack a size count as equal on this field.
        if (size != obj.size) {
            return false
        }

        if (name != obj.name) {
            return false
        }

        if (cover != obj.cover) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + duration.hashCode()
        // A null size adds 0, matching equals, which treats two null sizes as equal.
        result = 31 * result + (if (size == null) 0 else size.hashCode())
        result = 31 * result + name.hashCode()
        result = 31 * result + cover.hashCode()
        return result
    }

    companion object {
        val componentTypes: Map<String, Class<*>>
            get() = HashMap()

        /**
         * A null list gives an empty list, not null. Each element goes through getJsonMap(false),
         * so an absent size is left out.
         */
        fun getRadioJsonArrayMap(radioList: List<Radio>?): List<Map<String, Any?>> {
            if (radioList == null) {
                return ArrayList()
            }

            val jsonArray = ArrayList<Map<String, Any?>>()
            for (obj in radioList) {
                jsonArray.add(obj.jsonMap)
            }
            return jsonArray
        }
    }
}
