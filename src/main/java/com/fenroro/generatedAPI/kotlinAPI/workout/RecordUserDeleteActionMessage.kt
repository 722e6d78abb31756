/*
 * Builds a POST request that records a delete action, identified by actionId. action_id is the
 * only parameter sent. The response body is not read: updateWithJson only stamps the response
 * time. requestEquals and equals both compare only actionId, so two messages with the same id are
 * interchangeable. The request is marked as HTTPS-only and as requiring authentication.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class RecordUserDeleteActionMessage(
    var actionId: Long
) : APIBase(), APIDefinition, Serializable {
    /**
     * Accepts any object, including an empty one, because no key is checked or read.
     */
    override fun updateWithJson(obj: JSONObject) {

        _response_at = Date()
    }

    /**
     * Always throws, in line with binaryResponse returning false.
     */
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val paramsMap = HashMap<String, Any>()
        // Always present, because actionId is a non-null Long.
        paramsMap["action_id"] = actionId
        return paramsMap
    }

    override fun getFiles(): Map<String, File> = HashMap()

    override fun requestEquals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (!(obj is RecordUserDeleteActionMessage)) {
            return false
        }

        if (actionId != obj.actionId) {
            return false
        }

        return true
    }

    override fun forceHttps(): Boolean = true

    override fun needAuth(): Boolean = true

    override fun mustAuth(): Boolean = true

    override fun api(): String = RecordUserDeleteActionMessage.api

    override fun methods(): Array<String> = arrayOf("post")

    override fun binaryResponse(): Boolean = false

    override fun equals(obj: Any?): Boolean {
        if (obj == null || !(obj is RecordUserDeleteActionMessage)) {
            return false
        }
        if (actionId != obj.actionId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // The class hash is the seed, and actionId is folded in with the factor 31, consistent
        // with equals comparing only that field.
        result = 31 * result + actionId.hashCode()
        return result
    }

    companion object {
        val api: String = "v3/workout/record_user_delete_action"
    }
}
