/*
 * Models one badge as a badge id plus an optional record time, read from a JSON object and written
 * back as a key-to-value map for requests. The JSON constructor requires badge_id and treats a
 * missing or null record_time as null. getJsonMap writes the same keys back and omits a null
 * record_time unless keepNull is set. equals and hashCode use both fields, and clone copies into a
 * fresh default instance through cloneTo, which runs the base class copy first.
 */
package com.fenroro.generatedAPI.kotlinAPI.badge

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * The default on unused lets Badge() be built for clone. Because equals and hashCode are written
 * out below, the data class versions are not generated and unused plays no part in comparison.
 */
data class Badge(private val unused: Int = 0): APIModelBase<Badge>(), Serializable, Cloneable {
    var badgeId: Long = 0
    var recordTime: Long? = null

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        // An absent key and an explicit JSON null both fail, so parsing never leaves badgeId at
        // its default 0.
        if (!obj.has("badge_id") || obj.isNull("badge_id")) {
            throw ParameterCheckFailException("badgeId is missing in model Badge")
        }
        this.badgeId = obj.getLong("badge_id")
        if (obj.has("record_time") && !obj.isNull("record_time")) {
            this.recordTime = obj.getLong("record_time")
        } else {
            this.recordTime = null
        }
    }
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val result: MutableMap<String, Any?> = HashMap()
        result["badge_id"] = badgeId
        // With recordTime null and keepNull false, badgeId 5 gives the map {badge_id=5} with no
        // record_time key.
        if (recordTime != null) {
            result["record_time"] = recordTime!!
        } else if (keepNull) {
            result["record_time"] = null
        }
        return result
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Badge) return false
        if (badgeId != other.badgeId) return false
        if (recordTime != other.recordTime) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixing in the class hash makes the result depend on the runtime class as well as the two
        // fields.
        var result = javaClass.hashCode()
        result = 31 * result + badgeId.hashCode()
        result = 31 * result + (recordTime?.hashCode() ?: 0)
        return result
    }

    public override fun clone(): Any {
        val result = Badge()
        cloneTo(result)
        return result
    }

    override fun cloneTo(to: Any?) {
        val model = to as Badge
        super.cloneTo(model)
        model.badgeId = cloneField(badgeId)
        // cloneField is applied only to a non-null time; a null time is copied as null.
        model.recordTime = if (recordTime != null) cloneField(recordTime!!) else null
    }

    companion object {
        fun getBadgeJsonArrayMap(array: List<Badge>?): List<Map<String, Any?>> {
            var result: MutableList<Map<String, Any?>> = ArrayList()
            // A null list yields an empty list, not null.
            if (array != null) {
                result = ArrayList()
                for (child in array) {
                    // jsonMap goes through getJsonMap(), so a null record_time is left out of each
                    // map.
                    result.add(child.jsonMap)
                }
            }
            return result
        }

        /**
         * Each call returns a new, empty map.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val result: MutableMap<String, Class<*>> = HashMap()
            return result
        }
    }
}
