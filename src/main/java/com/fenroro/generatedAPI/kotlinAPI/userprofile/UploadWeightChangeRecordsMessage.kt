/*
 * Describes an authenticated POST to v3/userprofile/upload_weight_change_records that sends a list
 * of WeightChangeRecord and reads a list of records back. The outgoing list is turned into maps
 * through WeightChangeRecord.getWeightChangeRecordJsonArrayMap, while updateWithJson parses the
 * reply's records array into the separate records property. records stays uninitialised until a
 * reply is parsed, so equals and hashCode check isInitialized before reading it, and requestEquals
 * ignores it and compares only the sent list.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class UploadWeightChangeRecordsMessage(
    public var weightChangeRecords: List<WeightChangeRecord>
) : APIBase(), APIDefinition, Serializable {
    /**
     * Set only by updateWithJson; reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var records: List<WeightChangeRecord>

    override fun updateWithJson(obj: JSONObject) {
        // A missing or null records key aborts the parse before records is assigned.
        if (!obj.has("records") || obj.isNull("records")) {
            throw ParameterCheckFailException("records is missing in api UploadWeightChangeRecords")
        }
        val records = ArrayList<WeightChangeRecord>()
        val jsonArray = obj.getJSONArray("records")
        // records is assigned before the loop fills it, so if one item fails to parse,
        // this.records already holds the items parsed before it and _response_at is not updated.
        this.records = records
        // For an empty array the range 0..-1 is empty, leaving records as an empty list.
        for (i in 0 .. jsonArray.length() - 1) {
            var item = jsonArray.get(i)
            // an empty array stands for an empty object
            if (item is JSONArray && item.length() == 0) {
                item = JSONObject()
            }
            // Any item that is neither a JSONObject nor an empty array makes this cast throw.
            val jsonObj = item as JSONObject
            val records_item = WeightChangeRecord(jsonObj)
            records.add(records_item)
        }
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        // Each record goes through getJsonMap(), so a null record_id is left out of its map.
        params["weight_change_records"] = WeightChangeRecord.getWeightChangeRecordJsonArrayMap(this.weightChangeRecords)
        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is UploadWeightChangeRecordsMessage) {
            return false
        } else {
            // List equality compares element by element in order, using WeightChangeRecord.equals.
            if (weightChangeRecords != other.weightChangeRecords) {
                return false
            }
            return true
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two messages match only if both or neither have a parsed reply, and, when both do, their
        // records lists are equal.
        if (other != null && other is UploadWeightChangeRecordsMessage) {
            if (weightChangeRecords != other.weightChangeRecords) {
                return false
            }else if (this::records.isInitialized != other::records.isInitialized ||
                (this::records.isInitialized && records != other.records)) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + weightChangeRecords.hashCode()
        // An unparsed reply contributes 0, in line with how equals treats uninitialised records.
        result = 31 * result + (if (this::records.isInitialized) records.hashCode() else 0)
        return result
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun api(): String {
        return api
    }

    companion object {
        val api: String
            get() = "v3/userprofile/upload_weight_change_records"
    }

    /**
     * POST is the only listed method, and authentication and HTTPS are all required.
     */
    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    override fun forceHttps(): Boolean {
        return true
    }
}
