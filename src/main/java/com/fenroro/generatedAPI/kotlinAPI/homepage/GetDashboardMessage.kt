/*
 * Describes an authenticated GET request for the homepage dashboard, sent over HTTPS, and holds
 * its parsed JSON response. getParams builds the wire parameters from the constructor fields and
 * omits day when it is null. updateWithJson requires homepage_dashboard, throwing if it is absent,
 * and otherwise sets the lateinit field and _response_at. requestEquals compares only the request.
 * equals and hashCode also include the response, and treat a missing response as its own state.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class GetDashboardMessage(
        var languageCode: LanguageCode,
        var countryCode: String,
        var queryTime: Date,
        var timeZone: String,
        var day: Int?
) : APIBase(), APIDefinition, Serializable {

    companion object {
        val api: String
            get() = "v3/homepage/get_dashboard"

    }

    override fun api(): String { return Companion.api }
    override fun methods(): Array<String> { return arrayOf("get") }

    /**
     * Unset until updateWithJson succeeds. Reading it earlier throws
     * UninitializedPropertyAccessException; equals and hashCode check whether it is set first.
     */
    lateinit var homepageDashboard : HomepageDashboard

    /**
     * Unlike an optional field, a missing or JSON-null homepage_dashboard is an error. The throw
     * leaves homepageDashboard and _response_at as they were.
     */
    override fun updateWithJson(obj: JSONObject){
        if(!obj.has("homepage_dashboard")|| obj.isNull("homepage_dashboard")){
            throw ParameterCheckFailException("homepage_dashboard is missing in api GetDashboard")
        }else{
            val value: Any = obj.get("homepage_dashboard")
            val mutableValue = when{
                // An empty JSON array is swapped for an empty object so HomepageDashboard still
                // gets built. Any other non-object value makes the cast below throw
                // ClassCastException.
                value is JSONArray && value.length() == 0 -> JSONObject()
                else -> value
            }
            val obj_homepageDashboard_1 : JSONObject = mutableValue as JSONObject
            val instance_homepageDashboard_1 = HomepageDashboard(
                    obj_homepageDashboard_1
            )
            homepageDashboard=instance_homepageDashboard_1
        }

         // This is set only after homepageDashboard has been assigned, so a failed parse never
         // updates the timestamp.
         _response_at = Date();
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["language_code"]=languageCode.value
        params["country_code"]=countryCode
        params["query_time"]=queryTime.time/1000L
        params["time_zone"]=timeZone
        // A null day is left out of the map entirely rather than sent as an empty value. The map's
        // values are non-null Any, which is why the !! is needed.
        if (day != null)
            params["day"]=day!!

        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()

        return files
    }

    override fun needAuth(): Boolean {
        return true
    }

    /**
     * Both the optional day and queryTime at millisecond precision take part, so a null day and
     * day 0 are different requests.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other !is GetDashboardMessage){
            return false
        }
        if (this.languageCode != other.languageCode){
            return false
        }
        if (this.countryCode != other.countryCode){
            return false
        }
        if (this.queryTime != other.queryTime){
            return false
        }
        if(this.timeZone != other.timeZone){
            return false
        }
        if(this.day != other.day){
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetDashboardMessage){
            return false
        }
        if (this.languageCode != other.languageCode){
            return false
        }
        if (this.countryCode != other.countryCode){
            return false
        }
        if (this.queryTime != other.queryTime){
            return false
        }
        if(this.timeZone != other.timeZone){
            return false
        }
        if(this.day != other.day){
            return false
        }
        // A message with no response never equals one that has a response. The dashboards are
        // compared only when both are set, which avoids reading an uninitialized field.
        if(this::homepageDashboard.isInitialized != other::homepageDashboard.isInitialized ||
            (this::homepageDashboard.isInitialized && this.homepageDashboard != other.homepageDashboard)){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + queryTime.hashCode()
        result = 31 * result + timeZone.hashCode()
        // A null day contributes 0, the same as a day whose hash is 0. equals still tells those
        // two apart.
        result = 31 * result + (day?.hashCode() ?: 0)
        // An unset dashboard contributes 0 rather than throwing, which matches how equals treats
        // an unset field.
        result = 31 * result + (if (this::homepageDashboard.isInitialized) homepageDashboard.hashCode() else 0)

        return result
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun mustAuth(): Boolean {
        return true
    }

    /**
     * homepageDashboard is left out, so this is safe to call before any response has been parsed.
     */
    override fun toString(): String {
        return "GetDashboardMessage(languageCode=$languageCode, countryCode=$countryCode, queryTime=$queryTime, timeZone=$timeZone, day=$day)"
    }

}



/**
    homepage_dashboard(HomepageDashboard, required)
        homepage dashboard

*/
