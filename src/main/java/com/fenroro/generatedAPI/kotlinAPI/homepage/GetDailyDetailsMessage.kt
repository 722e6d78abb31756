/*
 * Describes an authenticated GET request for daily details, sent over HTTPS, and holds its parsed
 * JSON response. The five constructor fields are the request: getParams turns them into wire
 * parameters. updateWithJson later fills dailyDetails from the reply and stamps _response_at.
 * requestEquals compares only the request fields. equals and hashCode also include the parsed
 * response, so the same message compares differently before and after it is filled.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

data class GetDailyDetailsMessage(
        var languageCode: LanguageCode,
        var countryCode: String,
        var queryTime: Date,
        var isStep: Boolean,
        var timeZone: String
) : APIBase(), APIDefinition, Serializable {

    companion object {
        val api: String
            get() = "v3/homepage/get_daily_details"

    }

    override fun api(): String { return Companion.api }
    override fun methods(): Array<String> { return arrayOf("get") }

    /**
     * Stays null until updateWithJson runs, and is set back to null when the reply lacks the key
     * or has it as JSON null.
     */
    var dailyDetails : List<DailyDetail>? = null

    override fun updateWithJson(obj: JSONObject){
        // A missing or null daily_details is accepted rather than rejected, so the reply never
        // fails for lacking this field.
        if(obj.has("daily_details") && !obj.isNull("daily_details")){
            val jsonArray_dailyDetails = obj.getJSONArray("daily_details")
            // The list is typed as read-only for callers but built as an ArrayList, which the loop
            // casts back to in order to append.
            dailyDetails = ArrayList<DailyDetail>() as List<DailyDetail>
            // For an empty array the range is 0..-1, which has no elements, so dailyDetails ends
            // up an empty list rather than null.
            for (idx in 0..(jsonArray_dailyDetails.length()-1)){
                val value: Any = jsonArray_dailyDetails.get(idx)
                val mutableValue = when{
                    // An empty JSON array standing where an object belongs is treated as an empty
                    // object, so DailyDetail receives {} instead of the cast failing.
                    value is JSONArray && value.length() == 0 -> JSONObject()
                    else -> value
                }
                // Any other non-object element, such as a number or a non-empty array, makes this
                // cast throw ClassCastException and stops the parse.
                val obj_dailyDetails_1 : JSONObject = mutableValue as JSONObject
                val instance_dailyDetails_1 = DailyDetail(
                        obj_dailyDetails_1
                )
                (dailyDetails as ArrayList<DailyDetail> ).add(instance_dailyDetails_1)
            }
        }else{
            dailyDetails=null
        }

         // This is reached only when parsing did not throw, so _response_at marks the last
         // successful update.
         _response_at = Date();
    }

    override fun updateWithBinary(response: ByteArray) {
        // binaryResponse returns false, so only the JSON path is expected to be used.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["language_code"]=languageCode.value
        params["country_code"]=countryCode
        // Milliseconds are truncated to whole seconds, so 5999 ms is sent as 5.
        params["query_time"]=queryTime.time/1000L
        // The flag is sent as an integer, 1 or 0, not as a boolean.
        params["is_step"]= if(isStep) 1 else 0
        params["time_zone"]=timeZone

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
     * Two messages whose queryTime differs only in milliseconds are unequal here, even though
     * getParams sends the same seconds value for both.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other !is GetDailyDetailsMessage){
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
        if (this.isStep != other.isStep){
            return false
        }
        if(this.timeZone != other.timeZone){
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetDailyDetailsMessage){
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
        if (this.isStep != other.isStep){
            return false
        }
        if(this.timeZone != other.timeZone){
            return false
        }
        if(this.dailyDetails != other.dailyDetails){
            return false
        }
        return true
    }

    /**
     * The class hash is mixed in first, then each field in the same order equals compares them, so
     * equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + queryTime.hashCode()
        result = 31 * result + isStep.hashCode()
        result = 31 * result + timeZone.hashCode()
        
        result = 31*result+(if (dailyDetails==null){0}else{(dailyDetails).hashCode()})    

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
     * The response list is left out, so the text describes only the request.
     */
    override fun toString(): String {
        return "GetDailyDetailsMessage(languageCode=$languageCode, countryCode=$countryCode, queryTime=$queryTime, isStep=$isStep, timeZone=$timeZone)"
    }

}



/**
    daily_details(List<DailyDetail>, optional)
        daily details

*/
