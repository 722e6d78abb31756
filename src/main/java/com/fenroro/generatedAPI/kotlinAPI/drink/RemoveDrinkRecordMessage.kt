/*
 * Describes one authenticated POST request that removes a stored drink record, identified by its
 * numeric id together with language and country codes. The request layer reads the endpoint path
 * from api(), the verb from methods() and the form fields from getParams(), and no files are
 * attached. A reply is expected as JSON only, and updateWithJson just records when it arrived
 * without reading anything from the body.
 */
package com.fenroro.generatedAPI.kotlinAPI.drink

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode

import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

data class RemoveDrinkRecordMessage(
    var languageCode: LanguageCode,
    var countryCode: String,
    var drinkRecordId: Long
) : APIBase(), APIDefinition, Serializable {

    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    /**
     * Any binary reply is rejected by throwing, which matches binaryResponse() returning false.
     */
    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> ? {
        val params = HashMap<String, Any>()

        // The enum is sent as its value property rather than as the enum itself, and every key is
        // snake_case.
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        params["drink_record_id"] = drinkRecordId

        return params
    }

    override fun getFiles(): Map<String, File> ? {
        val files = HashMap<String, File>()

        return files;
    }

    /**
     * Request identity covers all three constructor fields, so two messages with the same id,
     * language and country count as the same request.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false;
        if (other !is RemoveDrinkRecordMessage) return false;

        if (languageCode != other.languageCode) return false;
        if (countryCode != other.countryCode) return false;
        if (drinkRecordId != other.drinkRecordId) return false;


        return true;
    }

    override fun api(): String {
        return RemoveDrinkRecordMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf(
            "post"
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RemoveDrinkRecordMessage) return false;

        if (languageCode != other.languageCode) return false;
        if (countryCode != other.countryCode) return false;
        if (drinkRecordId != other.drinkRecordId) return false;

        return true;
    }

    override fun hashCode(): Int {
        // Seeding with the class hash gives a different starting value to an object of another
        // class that has equal-looking fields.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + drinkRecordId.hashCode()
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
        val api: String
            get() = "v3/drink/remove_drink_record"

    }
}
