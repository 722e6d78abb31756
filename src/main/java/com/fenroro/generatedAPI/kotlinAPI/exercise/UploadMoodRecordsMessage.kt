/*
 * Describes one authenticated POST that sends a batch of MoodRecord entries and keeps the parsed
 * reply. getParams passes moodRecords to MoodRecord.getMoodRecordJsonArrayMap, so each record
 * becomes a map with mood_record_id only when set, plus mood and created_at in seconds. When the
 * JSON reply arrives, updateWithJson builds the records property from its records array and stamps
 * _response_at. The outgoing moodRecords and the returned records are separate lists:
 * requestEquals uses only the first, while equals and hashCode use both.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONObject

data class UploadMoodRecordsMessage(
    var moodRecords: List<MoodRecord>
) : APIBase(), APIDefinition, java.io.Serializable {
    /**
     * Set only by updateWithJson. Until then, equals and hashCode treat it as absent.
     */
    lateinit var records: List<MoodRecord>

    /**
     * Throws ParameterCheckFailException for a missing or null records key before the property is
     * touched, so an earlier value survives. An empty array replaces it with an empty list.
     */
    override fun updateWithJson(obj: JSONObject) {
        if (!obj.has("records") || obj.isNull("records")) {
            throw ParameterCheckFailException("records is missing in api UploadMoodRecords")
        }
        val recordsTempJSONArray = obj.getJSONArray("records")
        val records = mutableListOf<MoodRecord>()
        // The qualified this is required because the local records shadows the property. Assigning
        // first means a parse failure leaves the property holding the records read so far.
        this@UploadMoodRecordsMessage.records = records
        for (idx in 0..recordsTempJSONArray.length() - 1) {
            var item = recordsTempJSONArray.get(idx)
            // An empty array element becomes an empty object, which MoodRecord rejects because
            // mood is missing. Other non-object elements fail the cast.
            if (item is org.json.JSONArray && item.length() == 0) item = org.json.JSONObject()
            records.add(MoodRecord(item as JSONObject))
        }
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * For one record with a null id, mood value 3 and createdAt of 90000 ms, the result is
     * mood_records=[{mood=3, created_at=90}].
     */
    override fun getParams(): Map<String, Any> {
        val ret = HashMap<String, Any>()
        ret.put(
            "mood_records",
            com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord.getMoodRecordJsonArrayMap(moodRecords)
        )
        return ret
    }

    override fun getFiles(): Map<String, File> {
        val ret = HashMap<String, File>()
        return ret
    }

    /**
     * Only the outgoing list counts, so a resent batch with equal records matches even after one
     * copy has a reply.
     */
    override fun requestEquals(anotherMsg: Any?): Boolean {
        if (anotherMsg !is UploadMoodRecordsMessage) return false

        if (moodRecords != anotherMsg.moodRecords) return false
        return true
    }

    override fun api(): String {
        return Companion.getApi()
    }

    override fun methods(): Array<String> {
        return kotlin.arrayOf("post")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    companion object {
        fun getApi(): String {
            return "v3/exercise/upload_mood_records"
        }
    }

    /**
     * Both sides must agree on whether records was parsed before the lists are compared. This
     * avoids touching an unset lateinit property.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UploadMoodRecordsMessage) return false

        if (moodRecords != other.moodRecords) return false
        if (this::records.isInitialized != other::records.isInitialized) return false
        if (this::records.isInitialized && records != other.records) return false

        return true
    }

    /**
     * An unparsed reply adds 0, so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + moodRecords.hashCode()
        result = result * 31 + (if (this::records.isInitialized) records.hashCode() else 0)
        return result
    }

}
