/*
 * Describes one page of weight change records, requested by page number and page size, and holds
 * the parsed records. getParams sends the two paging values. updateWithJson requires a records
 * array in the reply, builds a new list of WeightChangeRecord from it and stamps _response_at.
 * requestEquals compares only the paging values, while equals and hashCode also cover the records
 * and treat an unloaded list as its own state.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

data class GetWeightChangeRecordsMessage(
	var pageNumber: Int,
	var pageSize: Int): APIBase(), APIDefinition, Serializable
{
	// Reading this before a successful updateWithJson throws UninitializedPropertyAccessException.
	lateinit var records: MutableList<WeightChangeRecord>

	override fun updateWithJson(obj: JSONObject)
	{
		// A missing or null records key throws before _response_at is set, and records keeps
		// whatever it held before the call.
		if (obj.has("records") && !obj.isNull("records")) {
		val array = obj.getJSONArray("records")
		// A new list replaces any earlier one, so a second reply does not append. If a later
		// element fails the cast, records holds only the elements read before it.
		records = ArrayList<WeightChangeRecord>()
		// For an empty array the range 0..-1 is empty, and records becomes an empty list.
		for (i in 0..array.length() - 1) {
			// An empty JSON array element is read as an empty object; any other non-object element
			// fails the cast.
			val _records = array[i].let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
			val model = WeightChangeRecord(_records)
			records.add(model)
		}
	} else {
		throw ParameterCheckFailException("records is missing in api GetWeightChangeRecords")
	}
	_response_at = Date()
	}

	override fun updateWithBinary(response: ByteArray) { throw ParameterCheckFailException("this message does not have binary response") }

	override fun methods(): Array<String> = arrayOf("get")
	override fun forceHttps(): Boolean = true
	override fun binaryResponse(): Boolean = false
	override fun mustAuth(): Boolean = true
	override fun needAuth(): Boolean = true

	override fun getParams(): Map<String, Any> {

		val dict: MutableMap<String, Any> = HashMap()

		dict["page_number"] = pageNumber
		dict["page_size"] = pageSize
		return dict
	}

	override fun getFiles(): Map<String, File> {

		val dict: MutableMap<String, File> = HashMap()
		return dict
	}

	override fun requestEquals(other: Any?): Boolean {
		if (other == null) return false
 		if (other !is GetWeightChangeRecordsMessage) return false
		if (this.pageNumber != other.pageNumber) return false
		if (this.pageSize != other.pageSize) return false
		return true
	}

	override fun equals(other: Any?): Boolean {
		if (other == null) return false
		if (other !is GetWeightChangeRecordsMessage) return false
		if (this.pageNumber != other.pageNumber) return false
		if (this.pageSize != other.pageSize) return false
		// A message with loaded records never equals one without them, even when both ask for page
		// 1 with size 20. This check also keeps the next line from reading an uninitialized
		// property.
		if (this::records.isInitialized != other::records.isInitialized) return false
		if (this::records.isInitialized && !this.records.equals(other.records)) return false
		return true
	}

	override fun hashCode(): Int {
		var result = this::class.java.hashCode()
		result = 31 * result +pageNumber.hashCode()
		result = 31 * result +pageSize.hashCode()
		// Unloaded records add 0, so the hash can be computed before any reply arrives.
		result = 31 * result + (if (this::records.isInitialized) records.hashCode() else 0)
		return result
	}

	override fun api(): String = api

	companion object {
		val api: String
			get() = "v3/userprofile/get_weight_change_records"
	}
}
