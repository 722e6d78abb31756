/*
 * Describes one authenticated GET request to the calendar-info endpoint and holds its reply. The
 * four constructor values form the request. getParams turns them into parameters and sends
 * queryMonth as whole seconds since the epoch. updateWithJson takes the JSON reply, fills
 * activeDays and stamps _response_at, and a binary reply is rejected. requestEquals compares only
 * the request fields, while equals and hashCode also take activeDays into account once it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import java.io.File
import java.util.Date
import java.util.HashMap

data class GetCalendarInfoMessage(var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,         
            var countryCode: String,         
            var timeZone: String,         
            var queryMonth: java.util.Date        ): com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {
    
    
        
        
        
        
        
                         /**
                          * Reading this before a successful updateWithJson throws. equals and
                          * hashCode check whether it is set first.
                          */
                         lateinit var activeDays: MutableList<java.util.Date>
                         
            
        

    
        /**
         * Throws ParameterCheckFailException when active_days is absent or null. _response_at is
         * set only after the list has been filled.
         */
        override fun  updateWithJson(obj: org.json.JSONObject) {
            if(obj.has("active_days") && !obj.isNull("active_days")){
                var array = obj.getJSONArray("active_days")
                // A new list replaces any earlier one, so calling this twice keeps only the latest
                // reply.
                this.activeDays = java.util.ArrayList()
                for(i in 0 .. array.length()-1 ) {
                    // values are seconds since the epoch
                    val component = java.util.Date(array.getLong(i) * 1000L)
                    this.activeDays.add(component)
                }
            } else {
                throw com.zaldanor.android.core.definition.ParameterCheckFailException("active_days is missing in api GetCalendarInfo")            }
            this._response_at = Date()
        }
        
        
        override fun  updateWithBinary(response: ByteArray) {
            throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
        }

        /**
         * The integer division on queryMonth drops milliseconds, so a Date at 1700000000999 ms is
         * sent as 1700000000.
         */
        override fun getParams(): Map<String, Any> {
            var hashMap = HashMap<String, Any>()
                 // The enum's value property is sent, not its name.
                 hashMap["language_code"] = languageCode.value                          
                 hashMap["country_code"] = countryCode                          
                 hashMap["time_zone"] = timeZone                          
                 hashMap["query_month"] = queryMonth.time / 1000                      
            return hashMap
        }

        /**
         * Always returns an empty map, because this request uploads no files.
         */
        override fun getFiles(): Map<String, File> {
            val files = HashMap<String, File>()
            
            return files
        }

        /**
         * Compares only the four request fields and ignores activeDays. Two messages for the same
         * query therefore match whether or not either one has received a reply.
         */
        override fun requestEquals(other: Any?): Boolean {
            if(other == null){
                return false
            }
            if(other !is GetCalendarInfoMessage){
                return false
            }
             if(languageCode != other.languageCode){
                 return false
                } 
             if(countryCode != other.countryCode){
                 return false
                } 
             if(timeZone != other.timeZone){
                 return false
                } 
             if(queryMonth != other.queryMonth){
                 return false
                } 
            return true
        }

        
        companion object {
            /**
             * Relative endpoint path returned by api().
             */
            val api ="v3/homepage/get_calendar_info"
        }

        override fun api(): String {
            return api
        }

        override fun methods() : Array<String> {
            // GET is the only method offered.
            return arrayOf("get")
        }

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is GetCalendarInfoMessage){
                return false
            } 
             if(languageCode != other.languageCode){
                 return false
                } 
             if(countryCode != other.countryCode){
                 return false
                } 
             if(timeZone != other.timeZone){
                 return false
                } 
             if(queryMonth != other.queryMonth){
                 return false
                } 
             // Two messages are unequal if only one has activeDays set. When both are set, the
             // lists are compared element by element.
             if(this::activeDays.isInitialized != other::activeDays.isInitialized ||
                 (this::activeDays.isInitialized && this.activeDays != other.activeDays)){
                  return false
                 } 
            return true
        }

        override fun hashCode(): Int {
            var result = javaClass.hashCode()
           result = 31 *result + languageCode.hashCode()
           result = 31 *result + countryCode.hashCode()
           result = 31 *result + timeZone.hashCode()
           result = 31 *result + queryMonth.hashCode()
           // An unset activeDays adds 0, which is consistent with equals treating two unset lists
           // as equal.
           result = 31 *result + (if (this::activeDays.isInitialized) activeDays.hashCode() else 0)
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


/**
 * Leaves out activeDays, so the text is the same before and after a reply.
 */
override fun toString(): String {
     return "GetCalendarInfoMessage(languageCode=$languageCode, countryCode=$countryCode, timeZone=$timeZone, queryMonth=$queryMonth)"
    }



}
