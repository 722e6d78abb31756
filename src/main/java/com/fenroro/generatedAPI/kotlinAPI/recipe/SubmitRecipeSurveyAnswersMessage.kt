/*
 * Describes an authenticated POST request to the recipe survey answers endpoint, carrying a single
 * data string. getParams sends that string under the key data, and no files are attached. A JSON
 * reply only updates _response_at with the current time, while a binary reply throws
 * ParameterCheckFailException.
 */
package com.fenroro.generatedAPI.kotlinAPI.recipe

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class SubmitRecipeSurveyAnswersMessage(var data: String): APIBase(), APIDefinition, Serializable {

    companion object {
        fun getApi(): String {
            return "v3/recipe/submit_recipe_survey_answers"
        }
    }

    /**
     * The reply body is not read; only the time of receipt is recorded.
     */
    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params["data"] = data
        return params
    }

    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SubmitRecipeSurveyAnswersMessage) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    /**
     * Only data feeds the hash, matching equals, which compares nothing else.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }

    override fun api(): String {
        return SubmitRecipeSurveyAnswersMessage.getApi()
    }

    /**
     * POST is the only method listed.
     */
    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun needAuth(): Boolean {
        return true
    }

    /**
     * Two requests count as the same when their data strings match, which is the same test as
     * equals.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null || other !is SubmitRecipeSurveyAnswersMessage) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

}
