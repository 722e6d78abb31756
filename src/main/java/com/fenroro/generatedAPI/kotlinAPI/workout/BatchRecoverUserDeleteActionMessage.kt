/*
 * Defines an authenticated HTTPS POST request to the batch recover-user-delete-action endpoint,
 * carrying a list of action ids. getParams sends the list under action_ids and attaches no files.
 * A JSON reply is accepted without reading its body, since updateWithJson only records the
 * response time, while a binary reply is refused with ParameterCheckFailException.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class BatchRecoverUserDeleteActionMessage(
	var actionIds: List<Long>

) : APIBase(), APIDefinition, Serializable {

	override fun api(): String {
		return BatchRecoverUserDeleteActionMessage.api
	}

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

	override fun binaryResponse(): Boolean {
		return false
	}

	override fun equals(other: Any?): Boolean {
		if (other != null && other is BatchRecoverUserDeleteActionMessage) {
			if (this.actionIds != other.actionIds) return false
			return true
		} else {
			return false
		}
	}

	override fun hashCode(): Int {
		var value = javaClass.hashCode()
		value = 31 * value + actionIds.hashCode()
		return value
	}

	override fun getParams(): Map<String, Any> {
		val map = HashMap<String, Any>()
		map["action_ids"] = actionIds
		return map
	}

	override fun getFiles(): Map<String, File> {
		val map = HashMap<String, File>()
		return map
	}

	/**
	 * Two requests count as the same only when their id lists are equal element by element and in
	 * order, matching equals.
	 */
	override fun requestEquals(other: Any?): Boolean {
		if (other == null) return false
		if (other !is BatchRecoverUserDeleteActionMessage) return false
		if (this.actionIds != other.actionIds) return false
		return true
	}

	override fun updateWithJson(obj: JSONObject) {
		_response_at = Date()
	}

	override fun updateWithBinary(response: ByteArray) {
		throw ParameterCheckFailException("this message does not have binary response")
	}

	companion object {
		/**
		 * A getter returning a constant, so api() and any direct reader of the companion get the
		 * same path.
		 */
		val api: String get() = "v3/workout/batch_recover_user_delete_action"
	}

}
