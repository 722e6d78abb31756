/*
 * Describes an authenticated POST request that removes one favorite record, identified by recordId
 * and sent as the record_id parameter over a forced HTTPS connection. The reply body is not read:
 * a JSON reply only stamps the response time, and binary replies are rejected. Request matching,
 * equality and hashing all rest on recordId alone.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Date

data class DeleteFavoriteRecordMessage(
    var recordId: Long
): APIBase(),
        APIDefinition,
        Serializable {
    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf(
            "post"
        )
    }


    /**
     * API Response Processor
     */
    override fun updateWithJson(obj: JSONObject) {
        // The JSON body is ignored; only the time the reply arrived is recorded.
        _response_at = Date()
    }

    /**
     * API Response Processor
     */
    override fun updateWithBinary(response: ByteArray) {
        // Always throws, which agrees with binaryResponse returning false.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun binaryResponse(): Boolean {
        return false 
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>() 
        // The Long is put into the map as a number, with no string conversion here.
        params["record_id"] = recordId

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>() 
        return files
    }

    override fun needAuth(): Boolean {
        return true 
    }

    override fun mustAuth(): Boolean {
        return true 
    }

    override fun forceHttps(): Boolean {
        return true 
    }

    /**
     * Checks whether the given message carries the same request parameters
     * @return true if it is an equal request
     */
    override fun requestEquals(taskToBeSent: Any?): Boolean {
        if (taskToBeSent == null) return false 
        if (taskToBeSent !is DeleteFavoriteRecordMessage) return false
    
        var isEqual = true

        // Two deletes match only when they target the same record id.
        isEqual = isEqual && (recordId == taskToBeSent.recordId)

        return isEqual
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DeleteFavoriteRecordMessage) return false
        
        var isEqual  = true

        isEqual = isEqual && (recordId == other.recordId)

        return isEqual
    }

    override fun hashCode(): Int {
        // Mixing in the class hash keeps this in step with equals, which also requires the same
        // type and the same recordId.
        return javaClass.hashCode() * 31 +
            recordId.hashCode()
    }
    
    companion object {
        open val api: String
            get() {
                return "v3/workout/delete_favorite_record"
            }
    }
}
