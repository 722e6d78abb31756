/*
 * Holds one deleted action as a model with a required id, name, time and preview URL, parsed from
 * JSON and written back as a map. The JSONObject constructor checks each key in order and throws
 * ParameterCheckFailException for the first one that is missing or null. getJsonMap writes the
 * same four keys back. The companion maps a list of these models into a list of maps for request
 * bodies. clone makes a new instance with the no-arg constructor and fills it through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

data class UserDeleteAction(
    private val unused: Int = 0
) : APIModelBase<UserDeleteAction>(), Serializable, Cloneable {
    companion object {
        /**
         * A null list and an empty list both give an empty result. Otherwise each element's map is
         * added in the input's order.
         */
        fun getUserDeleteActionJsonArrayMap(array: List<UserDeleteAction>?): List<Map<String, Any?>> {
            val tmp = mutableListOf<Map<String, Any?>>()
            if (array != null) {
                for (e in array) {
                    tmp.add(e.getJsonMap())
                }
            }
            return tmp
        }

        /**
         * No field here is a list of models, so there is nothing to map.
         */
        fun getComponentTypes(): Map<String, Class<*>?> {
            return mapOf(

            )
        }
    }
    /**
     * Keys are checked in this order, so a JSON with both action_name and time missing reports
     * action_name.
     */
    constructor(obj: JSONObject) : this() {
        if (!obj.has("action_id") || obj.isNull("action_id")) {
            throw ParameterCheckFailException("actionId is missing in model UserDeleteAction")
        }
        this.actionId = obj.getLong("action_id")
        if (!obj.has("action_name") || obj.isNull("action_name")) {
            throw ParameterCheckFailException("actionName is missing in model UserDeleteAction")
        }
        this.actionName = obj.getString("action_name")
        if (!obj.has("time") || obj.isNull("time")) {
            throw ParameterCheckFailException("time is missing in model UserDeleteAction")
        }
        this.time = obj.getInt("time")
        if (!obj.has("preview_url") || obj.isNull("preview_url")) {
            throw ParameterCheckFailException("previewUrl is missing in model UserDeleteAction")
        }
        this.previewUrl = obj.getString("preview_url")
    }

    var actionId: Long = 0
    /**
     * These lateinit fields are not set by the no-arg constructor. Reading them before the JSON
     * constructor or cloneTo assigns them throws UninitializedPropertyAccessException.
     */
    lateinit var actionName: String
    var time: Int = 0
    lateinit var previewUrl: String

    /**
     * None of the four fields can be null, so the map always has exactly these four keys, whatever
     * keepNull is.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        return mutableMapOf(
            "action_id" to this.actionId,
            "action_name" to this.actionName,
            "time" to this.time,
            "preview_url" to this.previewUrl
        )
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * Compares only the four body fields. The constructor's unused property plays no part in
     * equality.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other == null || other !is UserDeleteAction) return false
        return if (this.actionId != other.actionId) false
        else if (this.actionName != other.actionName) false
        else if (this.time != other.time) false
        else if (this.previewUrl != other.previewUrl) false
        else true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + this.actionId.hashCode()
        result = 31 * result + this.actionName.hashCode()
        result = 31 * result + this.time.hashCode()
        result = 31 * result + this.previewUrl.hashCode()

        return result
    }

    /**
     * Builds a blank instance and relies on cloneTo to set every field, including the lateinit
     * ones.
     */
    override fun clone(): Any {
        val obj = UserDeleteAction()
        cloneTo(obj)
        return obj
    }

    override fun cloneTo(other: Any?) {
        // The cast throws ClassCastException for any other type. The base cloneTo runs before the
        // four fields are copied.
        other as UserDeleteAction
        super.cloneTo(other)
        other.actionId = cloneField(this.actionId)
        other.actionName = cloneField(this.actionName)
        other.time = cloneField(this.time)
        other.previewUrl = cloneField(this.previewUrl)

    }

}
