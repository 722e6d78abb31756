/*
 * Describes an authenticated GET request for explore activities, sent over HTTPS with a language
 * code and a country code as its only parameters. The request fields come from the constructor.
 * activities is filled only when updateWithJson parses a response, which also stamps _response_at.
 * requestEquals compares the request fields alone, while equals and hashCode also take activities
 * into account. The message has no files and no binary response, and updateWithBinary always
 * throws.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetAllActivitiesMessage(
    var languageCode: LanguageCode,
    var countryCode: String
) : APIBase(), APIDefinition, Serializable {
    /**
     * Set only by `updateWithJson`. Until then, reading it throws
     * `UninitializedPropertyAccessException`; `equals` and `hashCode` check whether it is set first.
     */
    lateinit var activities: MutableList<Activity>

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    override fun updateWithJson(obj: JSONObject) {

        if (obj.has("activities") && !obj.isNull("activities")){
                        val jsonArray = obj.getJSONArray("activities");
                        // The new list replaces any earlier one before the loop. If an element
                        // fails the JSONObject cast, activities keeps the elements already parsed;
                        // an empty array gives an empty list.
                        this.activities = ArrayList()
                        for(idx in 0..(jsonArray.length() - 1)){
                            var jsonObj = jsonArray.get(idx);
                            // an empty JSON array stands for an empty object
                            if(jsonObj is JSONArray && jsonObj.length() == 0) {
                                jsonObj = JSONObject()
                            }
                            this.activities.add(Activity(jsonObj as JSONObject))
                        }
                    } else {
                        // Unlike the optional fields of the model classes, a missing or JSON-null
                        // activities key is an error. The throw comes before _response_at is set,
                        // and activities keeps its earlier value or stays uninitialized.
                        throw ParameterCheckFailException("activities is missing in api GetAllActivities")
                    }
                
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
    throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun api(): String {
        return getApi()
    }

    override fun getParams(): Map<String, Any?> {
        val params = HashMap<String, Any?>()
                                // languageCode is sent as its value, not its enum name;
                                // countryCode is sent as given.
                                params["language_code"] = languageCode.value
                                    params["country_code"] = countryCode
                                
        return params
    }

    override fun getFiles(): Map<String, File> {
        val files = HashMap<String, File>()
    
        return files
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * Compares only the two request parameters, so a message that holds a response can match one
     * that does not.
     */
    override fun requestEquals(other: Any?): Boolean {
        if(other == null) return false

if (other !is GetAllActivitiesMessage) return false
        var newOther = other as GetAllActivitiesMessage
                if(this.languageCode != newOther.languageCode){
                        return false
                    }
                if(this.countryCode != newOther.countryCode){
                        return false
                    }
                        return true
    }

    override fun equals(other: Any?): Boolean {
        if(other == null) return false
        if(other !is GetAllActivitiesMessage) return false
        var newOther = other as GetAllActivitiesMessage
                if(this.languageCode != newOther.languageCode){
                        return false
                    }
                if(this.countryCode != newOther.countryCode){
                        return false
                    }
                // Two messages are unequal when only one has activities set. When both have it,
                // the lists compare element by element in order; when neither has it, this check
                // passes.
                if(this::activities.isInitialized != newOther::activities.isInitialized ||
                    (this::activities.isInitialized && this.activities != newOther.activities)){
                        return false
                    }
                

        return true
    }

 override fun hashCode(): Int {
        var hash = javaClass.hashCode()
        hash = hash * 31 + languageCode.hashCode()
        hash = hash * 31 + countryCode.hashCode()
        // An uninitialized activities adds 0, which matches equals treating two unset lists as
        // equal.
        hash = hash * 31 + (if (this::activities.isInitialized) activities.hashCode() else 0)
        return hash
    }

    companion object {
        /**
         * Placed on the companion so the path is available without an instance; api() returns this
         * same string.
         */
        public fun getApi(): String {
            return "v3/explore/get_all_activities"
        }
    }

}
