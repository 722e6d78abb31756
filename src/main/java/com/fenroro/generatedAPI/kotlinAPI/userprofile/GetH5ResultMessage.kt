/*
 * Describes a GET call with no request parameters whose reply is an optional result_data string.
 * updateWithJson stores that string and stamps _response_at. equals and hashCode depend on
 * resultData alone.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class GetH5ResultMessage constructor(
    private val unused: Int = 0
) : APIBase(), APIDefinition, Serializable {

    public var resultData: String? = null

    /**
     * Never throws. An absent or JSON null result_data sets resultData back to null, replacing any
     * value from an earlier reply, and _response_at is stamped either way.
     */
    public override fun updateWithJson(obj: JSONObject) {
        if (obj.has("result_data") && !obj.isNull("result_data")) {
            this.resultData = obj.getString("result_data")
        } else {
            this.resultData = null
        }
        this._response_at = Date()
    }

    public override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * No parameters and no files are sent, and each call returns a new empty map.
     */
    public override fun getParams() : Map<String, Any> {
        val result = HashMap<String, Any>()
        return result
    }

    public override fun getFiles() : Map<String, File> {
        val result = HashMap<String, File>()
        return result
    }

    /**
     * With no request fields, any two instances of this class match, whatever resultData holds.
     */
    public override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is GetH5ResultMessage) {
            return false
        }

        return true
    }

    override fun equals(other: Any?): Boolean {
        when (other) {
            is GetH5ResultMessage -> {
                if (this.resultData != other.resultData) return false
                return true
            }
            else -> return false
        }
    }

    /**
     * A null resultData adds 0, so two instances with no result share one hash.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + (resultData?.hashCode() ?: 0)
        return result
    }

    public override fun binaryResponse() : Boolean {
        return false
    }

    public override fun api(): String {
        return getApi()
    }

    public override fun methods(): Array<String> {
        return arrayOf("get")
    }

    public override fun forceHttps() : Boolean {
        return true
    }

    public override fun mustAuth() : Boolean {
        return true
    }

    public override fun needAuth() : Boolean {
        return true
    }


    companion object {
        /**
         * Shared with api() so the path can be read without an instance.
         */
        fun getApi() : String {
            return "v3/userprofile/get_h5_result"
        }
    }
}
