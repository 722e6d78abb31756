/*
 * Builds an authenticated HTTPS POST request that uploads favorite records and reads back the
 * server's list of records. The caller sets favoriteRecords and, optionally, abTests. getParams
 * turns them into the request body, and api and methods give the path and verb. After the call,
 * updateWithJson fills records from the JSON response and stamps _response_at. requestEquals
 * compares only the outgoing fields. equals and hashCode also include records once it has been
 * parsed.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class UploadFavoriteRecordsMessage(
    var favoriteRecords: MutableList<FavoriteRecord>,
    var abTests: MutableList<AbTest>?
) : APIBase(), APIDefinition, Serializable {
    companion object {
        fun getApi(): String {
            // The companion holds the path so it can be read without an instance; api() returns
            // this same value.
            return "v3/workout/upload_favorite_records"
        }
    }

    /**
     * Set only by updateWithJson; reading it earlier throws UninitializedPropertyAccessException,
     * so equals and hashCode check whether it is set before reading it.
     */
    lateinit var records: MutableList<FavoriteRecord>


    /**
     * Rejects a response whose "records" key is missing or JSON null. An empty array gives an
     * empty list, and each call replaces any earlier list.
     */
    override fun updateWithJson(obj: JSONObject) {
        if (!obj.has("records") || obj.isNull("records")) {
            throw ParameterCheckFailException("records is missing in api UploadFavoriteRecords")
        }
        run {
            val listData1 = obj.getJSONArray("records")
            this.records = arrayListOf()
            for (array2 in 0 until listData1.length()) {
                val listData2 = listData1[array2]
                // An empty JSON array stands for an empty object
                val item = if (listData2 is JSONArray && listData2.length() == 0) JSONObject() else listData2 as JSONObject
                this.records.add(FavoriteRecord(item))
            }
        }

        // If parsing throws first, this call leaves _response_at unchanged, though records may
        // already hold a partial list.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * "favorite_records" is always sent. "ab_tests" is added only when abTests is non-null, so
     * null leaves the key out, while an empty list still adds it.
     */
    override fun getParams(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "favorite_records" to FavoriteRecord.getFavoriteRecordJsonArrayMap(this.favoriteRecords)
        )
        if (this.abTests != null) {
            map["ab_tests"] = AbTest.getAbTestJsonArrayMap(this.abTests!!)
        }
        return map
    }

    /**
     * This request uploads no files, so the map is empty.
     */
    override fun getFiles(): Map<String, File> {
        return mutableMapOf(

        )
    }

    /**
     * Ignores records, so two messages with the same outgoing data count as the same request even
     * if their responses differ.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is UploadFavoriteRecordsMessage) return false
        return if (this.favoriteRecords != other.favoriteRecords) false
        else if (this.abTests != other.abTests) false
        else true
    }

    override fun api(): String {
        return getApi()
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override operator fun equals(other: Any?): Boolean {
        // Two messages that both have records unset are equal on that field. If only one has it
        // set, they are unequal.
        if (other == null || other !is UploadFavoriteRecordsMessage) return false
        return if (this.favoriteRecords != other.favoriteRecords) false
        else if (this.abTests != other.abTests) false
        else if (this::records.isInitialized != other::records.isInitialized) false
        else if (this::records.isInitialized && this.records != other.records) false
        else true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + this.favoriteRecords.hashCode()
        result = 31 * result + (this.abTests?.hashCode() ?: 0)
        // An unset records list adds 0, which matches how equals treats it.
        result = 31 * result + (if (this::records.isInitialized) this.records.hashCode() else 0)

        return result
    }

    override fun binaryResponse(): Boolean {
        // This matches updateWithBinary, which always throws.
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

}
