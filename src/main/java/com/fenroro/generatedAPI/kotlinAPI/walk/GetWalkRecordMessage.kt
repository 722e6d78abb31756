/*
 * Describes a GET request for one day's walk record and parses its JSON reply. getParams turns the
 * four constructor fields into request parameters and sends the Date as whole seconds.
 * updateWithJson stores the reply's dashboard in walkDashboard and stamps _response_at.
 * requestEquals compares only the request fields, while equals also compares the parsed
 * walkDashboard. A binary reply is refused with ParameterCheckFailException, and the message asks
 * for HTTPS and authentication.
 */
package com.fenroro.generatedAPI.kotlinAPI.walk

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * get walk record of given date
 * @property languageCode the mobile phone language, like en, zh-cn, zh-hant ...
 * @property countryCode country code, like us, ca, gb, cn ...
 * @property time we will get the walk record of the given date
 * @property timeZone e.x. Asia/Shanghai
 */
@com.zaldanor.base.annotation.Keep
data class GetWalkRecordMessage(
    var languageCode:LanguageCode,
    var countryCode:String,
    var time:Date,
    var timeZone:String
) : APIBase(), APIDefinition, Serializable {

    /**
     * Stays null until updateWithJson finds a non-null "walk_dashboard". It is reset to null when
     * that key is missing or null, so a reply without a dashboard clears an earlier one.
     */
    var walkDashboard:WalkDashboard? = null

    @Throws(JSONException::class)
    override fun updateWithJson(obj: JSONObject) {
        if (obj.has("walk_dashboard") && !obj.isNull("walk_dashboard")) {
            // The value is read untyped because the server may send an empty array where an object
            // is expected.
            var arr = obj.get("walk_dashboard")
            // an empty array stands for an empty object
            if (arr is JSONArray && arr.length()==0) {
               // The empty object still goes through the WalkDashboard constructor, which throws
               // ParameterCheckFailException at its first required key, "calories".
               arr = JSONObject()
            }
            walkDashboard = WalkDashboard(arr as JSONObject)
        } else walkDashboard = null

        // This is stamped only after parsing succeeds, so a throwing reply leaves the previous
        // timestamp in place.
        _response_at = Date()
    }

    @Throws(ParameterCheckFailException::class)
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params : MutableMap<String, Any> = HashMap()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        // Converts milliseconds to seconds by integer division, which drops the remainder, e.g.
        // 1700000000999 ms becomes 1700000000.
        params["time"] = time.getTime() / 1000
        params["time_zone"] = timeZone

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files : MutableMap<String, File> = HashMap()

        return files
    }

    override fun requestEquals(obj: Any?): Boolean {
        if (obj == null) return false
        if (obj !is GetWalkRecordMessage) return false
        // languageCode is compared by reference (!==), not with equals.
        if (languageCode !== obj.languageCode) return false
        if (countryCode!=obj.countryCode) return false
        if (time!=obj.time) return false
        if (timeZone!=obj.timeZone) return false

        return true
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    @Suppress("ReplaceCallWithBinaryOperator")
    override fun equals(other: Any?): Boolean {
        if (other==null || other !is GetWalkRecordMessage) return false
        if (languageCode !== other.languageCode) return false
        if (countryCode!=other.countryCode) return false
        if (time!=other.time) return false
        if (timeZone!=other.timeZone) return false
        // Unlike requestEquals, this also compares the response. Two identical requests holding
        // different parsed dashboards are therefore unequal.
        if (walkDashboard!=other.walkDashboard) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in each field with the usual 31 multiplier,
        // covering the same fields that equals compares. A null dashboard counts as 0.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + (walkDashboard?.hashCode()?:0)

        return result
    }
    override fun binaryResponse(): Boolean {
        return false
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    companion object {
        /**
         * This is the relative path returned by api(). It is sent with the "get" method listed in
         * methods().
         */
        val api: String
            get() = "v3/walk/get_walk_record"
    }
}
