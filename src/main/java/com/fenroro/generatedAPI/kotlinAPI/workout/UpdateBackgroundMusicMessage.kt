/*
 * Describes an authenticated POST to v3/workout/update_background_music that sends a background
 * music id and a plan type. getParams supplies the form fields, and getFiles always returns an
 * empty map. On a JSON reply, updateWithJson records only the time of the response. A binary reply
 * is rejected with ParameterCheckFailException.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class UpdateBackgroundMusicMessage(
        var backgroundMusicId: Int,
        var planType: PlanType

        ): APIBase(), APIDefinition, Serializable {


    /**
     * Compares the same two request fields as equals, so two messages with the same id and plan
     * type count as the same request.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is UpdateBackgroundMusicMessage) return false

        if (backgroundMusicId != other.backgroundMusicId) return false
        if (planType != other.planType) return false
        return true
    }

    /**
     * Reads the path from the companion, so it can also be obtained without an instance.
     */
    override fun api(): String = Companion.api
    override fun needAuth(): Boolean = true
    override fun forceHttps(): Boolean = true
    override fun mustAuth(): Boolean = true
    override fun binaryResponse(): Boolean = false
    /**
     * POST is the only method allowed.
     */
    override fun methods(): Array<String>? {
        return arrayOf("post")
    }

    @Throws(Exception::class)
    override fun updateWithJson(obj: JSONObject) {

        // No field is read from obj; the reply only sets the response timestamp.
        _response_at = Date()
    }

    @Throws(Exception::class)
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): MutableMap<String, Any>? {
        val params = mutableMapOf<String, Any>()
        params["background_music_id"] = backgroundMusicId
        // The plan type is sent as its integer value, not as the enum name.
        params["plan_type"] = planType.value

        return params
    }

    override fun getFiles(): MutableMap<String, File> {
        return mutableMapOf()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is UpdateBackgroundMusicMessage) return false

        if (backgroundMusicId != other.backgroundMusicId) return false
        if (planType != other.planType) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the class hash with both fields, in the same order that equals
        // compares them.
        var result = this.javaClass.hashCode()
        result = 31 * result + backgroundMusicId.hashCode()
        result = 31 * result + planType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateBackgroundMusicMessage(backgroundMusicId=$backgroundMusicId, planType=$planType)"
    }




    companion object {
        val api
            get() = "v3/workout/update_background_music"
    }
}
