/*
 * Models one mood entry as read from and written back to JSON. The JSONObject constructor treats
 * mood_record_id as optional. It requires mood, converted with Mood.fromValue, and created_at,
 * given in seconds and kept as a millisecond Date. getJsonMap reverses that mapping, and the
 * companion turns a list of records into a list of such maps for request bodies. clone builds an
 * empty instance and fills it through cloneTo, which copies each field with the base class
 * cloneField.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * The default of 0 for unused lets MoodRecord() build an empty instance, as clone does. Its
 * lateinit fields stay unset until they are assigned.
 */
data class MoodRecord(
    private var unused: Int = 0
) : APIModelBase<MoodRecord>(), java.io.Serializable, kotlin.Cloneable {
    var moodRecordId: Long? = null
    lateinit var mood: com.fenroro.generatedAPI.kotlinAPI.enums.Mood
    lateinit var createdAt: Date

    /**
     * Throws ParameterCheckFailException when mood or created_at is absent or null. An absent or
     * null mood_record_id simply leaves moodRecordId null.
     */
    constructor(obj: JSONObject) : this(0) {
        if (!obj.has("mood_record_id") || obj.isNull("mood_record_id")) {
            moodRecordId = null
        } else {
            moodRecordId = obj.getLong("mood_record_id")
        }
        if (!obj.has("mood") || obj.isNull("mood")) {
            throw ParameterCheckFailException("mood is missing in model MoodRecord")
        }
        mood = com.fenroro.generatedAPI.kotlinAPI.enums.Mood.fromValue(obj.getInt("mood"))
        if (!obj.has("created_at") || obj.isNull("created_at")) {
            throw ParameterCheckFailException("createdAt is missing in model MoodRecord")
        }
        // created_at arrives in seconds, so 90 becomes Date(90000).
        createdAt = Date(obj.getLong("created_at") * 1000)
    }

    /**
     * With keepNull false, a null moodRecordId is left out. With keepNull true, it is written as
     * an explicit null. created_at is cut back to whole seconds, so 90500 ms gives 90. Calling
     * this before mood and createdAt are set throws.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val ret = HashMap<String, Any?>()
        if (moodRecordId != null) {
            ret.put("mood_record_id", moodRecordId!!)
        } else if (keepNull) ret.put("mood_record_id", null)
        ret.put("mood", mood.value)
        ret.put("created_at", createdAt.time.div(1000))
        return ret
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * unused is ignored and all three body fields are compared. mood and createdAt must be set on
     * both sides, or the access throws.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MoodRecord) return false

        if (moodRecordId != other.moodRecordId) return false
        if (mood != other.mood) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + moodRecordId.hashCode()
        result = result * 31 + mood.hashCode()
        result = result * 31 + createdAt.hashCode()
        return result
    }


    /**
     * Starting from the empty instance, cloneTo assigns every field, so the copy's lateinit fields
     * end up set.
     */
    public override fun clone(): Any {
        val ret = MoodRecord();
        cloneTo(ret);
        return ret;
    }

    protected override fun cloneTo(that: Any?) {
        that as MoodRecord

        super.cloneTo(that);
        that.moodRecordId = if (moodRecordId != null) cloneField(moodRecordId!!) else null;
        that.mood = cloneField(mood) as com.fenroro.generatedAPI.kotlinAPI.enums.Mood;
        that.createdAt = cloneField(createdAt);
    }


    companion object {
        /**
         * A null list yields an empty list, not null. Each element goes through getJsonMap(), so
         * null ids are omitted.
         */
        fun getMoodRecordJsonArrayMap(arr: List<MoodRecord>?): List<Map<String, Any?>> {
            val list = mutableListOf<Map<String, Any?>>()
            if (arr != null)
                for (record in arr) list.add(record.getJsonMap())
            return list
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val retMap = HashMap<String, Class<*>>()
            return retMap
        }


    }
}
