/*
 * Describes one authenticated POST request to v3/userprofile/update_weight that sends a single
 * weight reading. The constructor fields become the request parameters through getParams, with the
 * two enum fields turned into their value and the record time into whole seconds, and no files are
 * attached. The reply carries nothing the class reads: updateWithJson only stamps _response_at
 * with the current time, and a binary reply is rejected. requestEquals and equals compare the same
 * five fields, so for this class they give the same answer.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

data class UpdateWeightMessage(
    public var languageCode: LanguageCode,
    public var countryCode: String,
    public var recordTime: Date,
    public var weight: Double,
    public var unit: Unit
) : APIBase(), APIDefinition, Serializable {
    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        // Enum parameters are sent as their value property, not as the enum object.
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        // record time is sent in seconds
        params["record_time"] = recordTime.time / 1000
        params["weight"] = weight
        params["unit"] = unit.value
        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    /**
     * Only the five request fields are compared, since this message parses no response fields.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is UpdateWeightMessage) {
            return false
        } else {
            if (languageCode != other.languageCode) {
                return false
            }else if (countryCode != other.countryCode) {
                return false
            }else if (recordTime != other.recordTime) {
                return false
            }else if (weight != other.weight) {
                return false
            }else if (unit != other.unit) {
                return false
            }
            return true
        }
    }

    /**
     * Any single mismatch returns false, and a null or differently typed argument falls through to
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is UpdateWeightMessage) {
            if (languageCode != other.languageCode) {
                return false
            }else if (countryCode != other.countryCode) {
                return false
            }else if (recordTime != other.recordTime) {
                return false
            }else if (weight != other.weight) {
                return false
            }else if (unit != other.unit) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // The runtime class is mixed in first, then each field is folded in with the multiplier
        // 31.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + recordTime.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun api(): String {
        return api
    }

    /**
     * api is a computed property on the companion, so the path can be read without an instance.
     */
    companion object {
        val api: String
            get() = "v3/userprofile/update_weight"
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    /**
     * Both authentication flags and forceHttps return true, so this request is always sent
     * authenticated over HTTPS.
     */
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
