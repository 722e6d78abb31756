/*
 * Describes one call to the v3/workout/get_category_by_target_area endpoint, with an optional
 * language and country. getParams sends only the fields that are non-null. updateWithJson requires
 * a non-null "target_area_module" in the reply and throws ParameterCheckFailException without it.
 * The lateinit result is checked with isInitialized in equals and hashCode, so those methods never
 * read it before it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class GetCategoryByTargetAreaMessage(
    var languageCode: LanguageCode?,
    var countryCode: String?
) : APIBase(), APIDefinition, Serializable {
    /**
     * Set only by updateWithJson. Until then, equals and hashCode treat it as absent.
     */
    lateinit var targetAreaModule: TargetAreaModule

    
    override fun updateWithJson(obj: JSONObject) {
        
        // A JSON null value fails this test in the same way a missing key does.
        if (obj.has("target_area_module") && !obj.isNull("target_area_module")) {
            var tmp = obj.get("target_area_module")
            // An empty array is read as an empty object
            if (tmp is JSONArray && tmp.length() == 0) tmp = JSONObject()
            // Throws ClassCastException for a primitive or a non-empty array. In that case the
            // module stays unset and no timestamp is written.
            targetAreaModule = TargetAreaModule(tmp as JSONObject)
        } else {
            throw ParameterCheckFailException("target_area_module is missing in api GetCategoryByTargetArea")
        }
        
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        
        throw ParameterCheckFailException("this message does not have binary response")
        
    }

    override fun getParams(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        // If both fields are null, the map is empty and the request carries no parameters.
        languageCode?.let {
            map["language_code"] = it.value
        }
        countryCode?.let {
            map["country_code"] = it
        }
        return map
    }

    override fun getFiles(): MutableMap<String, File> {
        return HashMap()
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun needAuth(): Boolean {
        return true
    }

    /**
     * Only the two request fields are compared. The parsed module plays no part.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetCategoryByTargetAreaMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        return true
    }

    override fun api(): String {
        return api
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GetCategoryByTargetAreaMessage) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        // Comparing the initialized state first avoids touching an unset lateinit property, which
        // would throw. An instance that has received its reply never equals one that has not.
        if (this::targetAreaModule.isInitialized != other::targetAreaModule.isInitialized) return false
        if (this::targetAreaModule.isInitialized && targetAreaModule != other.targetAreaModule) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        // An unset module adds 0, so two unparsed requests with equal fields hash alike.
        result = 31 * result + (if (this::targetAreaModule.isInitialized) targetAreaModule.hashCode() else 0)
        return result
    }

    companion object {
        val api: String
            get() = "v3/workout/get_category_by_target_area"
    }
}
