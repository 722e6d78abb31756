/*
 * Describes one authenticated GET request for a page of mood records and holds the parsed reply.
 * pageNumber and pageSize become request parameters through getParams. api, methods and the flag
 * overrides fix the endpoint and the transport rules. When a JSON reply arrives, updateWithJson
 * turns its records array into MoodRecord objects and stamps _response_at. requestEquals compares
 * only the paging inputs, while equals and hashCode also cover the parsed records once they exist.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONObject

data class GetMoodRecordsMessage(
    var pageNumber: Int,
    var pageSize: Int
) : APIBase(), APIDefinition, java.io.Serializable {
    /**
     * Filled only by updateWithJson. Until then, equals and hashCode treat it as absent.
     */
    lateinit var records: List<MoodRecord>

    /**
     * Throws ParameterCheckFailException when records is absent or JSON null. An empty array is
     * accepted and yields an empty list.
     */
    override fun updateWithJson(obj: JSONObject) {
        if (!obj.has("records") || obj.isNull("records")) {
            throw ParameterCheckFailException("records is missing in api GetMoodRecords")
        }
        val recordsTempJSONArray = obj.getJSONArray("records")
        val recordsTemp = mutableListOf<MoodRecord>()
        // The list is assigned before the loop. If a MoodRecord constructor throws partway,
        // records stays initialized with the items parsed so far, and _response_at keeps its
        // earlier value.
        records = recordsTemp
        // For an array of length 3 the range covers indices 0, 1 and 2. For length 0 it is 0..-1,
        // which is empty, so nothing is added.
        for (idx in 0..recordsTempJSONArray.length() - 1) {
            var item = recordsTempJSONArray.get(idx)
            // An empty nested array is read as an empty object, which MoodRecord then rejects
            // because mood is missing. Any other non-object element makes the cast throw
            // ClassCastException.
            if (item is org.json.JSONArray && item.length() == 0) item = org.json.JSONObject()
            recordsTemp.add(MoodRecord(item as JSONObject))
        }
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Keys use the wire names. For pageNumber 2 and pageSize 20 the map is {page_number=2,
     * page_size=20}.
     */
    override fun getParams(): Map<String, Any> {
        val ret = HashMap<String, Any>()
        ret.put("page_number", pageNumber)
        ret.put("page_size", pageSize)
        return ret
    }

    override fun getFiles(): Map<String, File> {
        val ret = HashMap<String, File>()
        return ret
    }

    /**
     * Only the request inputs are compared, so two messages for the same page match even if only
     * one has a parsed reply.
     */
    override fun requestEquals(anotherMsg: Any?): Boolean {
        if (anotherMsg !is GetMoodRecordsMessage) return false

        if (pageNumber != anotherMsg.pageNumber) return false
        if (pageSize != anotherMsg.pageSize) return false
        return true
    }

    override fun api(): String {
        return Companion.getApi()
    }

    override fun methods(): Array<String> {
        return kotlin.arrayOf("get")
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
            return "v3/exercise/get_mood_records"
        }
    }

    /**
     * The isInitialized checks avoid reading an unset lateinit property, which would throw.
     * Messages are equal only when neither has parsed records, or both have and the lists are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetMoodRecordsMessage) return false

        if (pageNumber != other.pageNumber) return false
        if (pageSize != other.pageSize) return false
        if (this::records.isInitialized != other::records.isInitialized) return false
        if (this::records.isInitialized && records != other.records) return false

        return true
    }

    /**
     * Unparsed records contribute 0, which keeps the hash consistent with equals treating two
     * unparsed messages alike.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + pageNumber.hashCode()
        result = result * 31 + pageSize.hashCode()
        result = result * 31 + (if (this::records.isInitialized) records.hashCode() else 0)
        return result
    }

}
