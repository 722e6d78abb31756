/*
 * Describes a GET request without auth, forced over HTTPS, whose only parameter is adjust_id.
 * updateWithJson parses the response into event and stamps _response_at. Binary responses are
 * rejected.
 */
package com.fenroro.generatedAPI.kotlinAPI.adjust

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetAdjustInstallEventMessage(
var adjustId: String): APIBase(), APIDefinition, Serializable{

var event:AdjustInstallEvent? = null

@Throws(Exception::class)
override fun updateWithJson(obj:JSONObject){

event = if (!obj.has("event") || obj.isNull("event"))
null
else {
var value = obj["event"]
// An empty JSONArray is treated as an empty object, which the AdjustInstallEvent constructor then
// rejects because adjust_id is missing.
if (value is JSONArray && value.length() == 0){
    value = JSONObject()
}
AdjustInstallEvent(value as JSONObject)
}


// This line is only reached when parsing succeeds, so a throw above leaves _response_at unchanged.
_response_at = Date()
}

@Throws(Exception::class)
override fun updateWithBinary(response:ByteArray){
throw ParameterCheckFailException("this message does not have binary response")
}

override fun needAuth():Boolean = false

override fun getParams():Map<String,Any?> {
return HashMap<String, Any?>().apply {
    put("adjust_id", adjustId)
}
}

override fun getFiles():Map<String,File> {
return HashMap<String, File>().apply {

}
}

override fun methods(): Array<String> {
return arrayOf("get")
}

/**
 * Matches requests by adjustId alone and ignores event, unlike equals, which also compares the
 * parsed response.
 */
override fun requestEquals(other:Any?):Boolean{
    if(other == null){
        return false
    }
    if (other !is GetAdjustInstallEventMessage)
        return false

    if(adjustId != other.adjustId){
        return false
    }

return true
}

/**
 * override equals
 */
override fun equals(other: Any?): Boolean {
if(other !is GetAdjustInstallEventMessage){
return false
}
if(adjustId != other.adjustId)
return false

if(event != other.event)
return false

return true

}

/**
 * override hashCode
 */
override fun hashCode():Int {
// Combines the class hash with adjustId and event, multiplying by 31 at each step and using 0 for
// a null event.
var hashcode: Int = javaClass.hashCode()

hashcode = hashcode * 31+adjustId.hashCode()

hashcode = hashcode * 31+(event?.hashCode()?:0)

return hashcode
}

override fun api(): String {
    return getApi()
}

override fun binaryResponse(): Boolean {
    return false
}

override fun forceHttps(): Boolean {
    return true
}

override fun mustAuth(): Boolean {
return false
}

companion object {
fun getApi(): String {
    return "v3/adjust/get_adjust_install_event"
}
}
}
