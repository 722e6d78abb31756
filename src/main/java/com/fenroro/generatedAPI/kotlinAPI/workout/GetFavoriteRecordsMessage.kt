/*
 * Describes one authenticated GET request that asks for a page of favorite records and parses the
 * JSON reply into them. A caller fills pageNumber, pageSize and the optional abTests, sends
 * getParams to the path from api, and passes the reply to updateWithJson, which builds records and
 * stamps _response_at. requestEquals compares only the request fields, while equals and hashCode
 * also count the parsed records, so two identical requests stop being equal once only one has a
 * reply.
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

data class GetFavoriteRecordsMessage(@set:JvmName("setPageNumber") @get:JvmName("getPageNumber") var pageNumber:Int,
                        @set:JvmName("setPageSize") @get:JvmName("getPageSize") var pageSize:Int,
                        @set:JvmName("setAbTests") @get:JvmName("getAbTests") var abTests: MutableList<AbTest>?): APIBase(), APIDefinition, Serializable {

    companion object {
        fun getApi(): String {
            return "v3/workout/get_favorite_records"
        }
    }

    /**
     * Only updateWithJson assigns this. Until then, equals and hashCode treat it as absent.
     */
    lateinit var records: MutableList<FavoriteRecord>

    /**
     * A message that has already parsed a reply still matches a fresh one with the same page and
     * tests; abTests compares by list contents, and two null lists match.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false;

        if (other !is GetFavoriteRecordsMessage) {
            return false;
        }
        if (pageNumber != other.pageNumber) {
            return false;
        }
        if (pageSize != other.pageSize) {
            return false;
        }
        if (abTests != other.abTests) {
            return false;
        }
        return true;
    }

    override fun api(): String {
        return getApi();
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response");
    }


    override fun updateWithJson(obj: JSONObject) {
        // A missing or null key throws before records is touched, so a message with no earlier
        // reply keeps records uninitialized.
        if (!obj.has("records") || obj.isNull("records")) {
            throw ParameterCheckFailException(
                    "records is missing in api GetFavoriteRecords");
        }
        val itmes = obj.getJSONArray("records");
        // records is replaced before the loop, so if an element fails midway it holds only the
        // items parsed up to that point.
        records = ArrayList();

        // An empty array gives the range 0..-1, which runs no iterations and leaves records as an
        // empty list.
        for (i in 0..(itmes.length() - 1)) {
            // An element that is an empty JSON array is read as an empty object; any other
            // non-object element makes the cast throw ClassCastException.
            val item = itmes.get(i).let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
            val itemObject = FavoriteRecord(item);
            records.add(itemObject);
        }

        _response_at = Date();
    }

    override fun methods(): Array<String> {
        return arrayOf("get");
    }

    override fun binaryResponse(): Boolean {
        return false;
    }

    override fun needAuth(): Boolean {
        return true;
    }

    override fun mustAuth(): Boolean {
        return true;
    }

    override fun forceHttps(): Boolean {
        return true;
    }

    override fun getParams(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>();

        params["page_number"] = pageNumber;
        params["page_size"] = pageSize;
        // A null abTests leaves the ab_tests key out of the map instead of sending it as null.
        if (abTests != null) {
            params["ab_tests"] = AbTest.getAbTestJsonArrayMap(abTests!!)
        }

        return params
    }

    override fun getFiles(): MutableMap<String, File> {
        val files = HashMap<String, File>();

        return files
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is GetFavoriteRecordsMessage) {
            if (pageNumber != other.pageNumber) {
                return false;
            }
            if (pageSize != other.pageSize) {
                return false;
            }
            if (abTests != other.abTests) {
                return false;
            }
            // If only one side has records, the messages are unequal; if neither has them, the
            // comparison is skipped.
            if (this::records.isInitialized != other::records.isInitialized ||
                (this::records.isInitialized && records != other.records)) {
                return false;
            }
            return true;
        }
        return false;
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode();
        result = 31 * result + pageNumber.hashCode();
        result = 31 * result + pageSize.hashCode();
        result = 31 * result + (abTests?.hashCode() ?: 0);
        result = 31 * result + (if (this::records.isInitialized) records.hashCode() else 0);
        return result
    }

}
