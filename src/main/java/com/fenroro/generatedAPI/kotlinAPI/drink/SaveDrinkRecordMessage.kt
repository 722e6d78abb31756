/*
 * Describes one authenticated POST request that saves a drink entry: when it was drunk, the volume
 * and its unit, plus language and country codes. The request layer takes the endpoint from api(),
 * the verb from methods() and the form fields from getParams(), and the file map is always empty.
 * Replies are JSON only, and updateWithJson merely stamps the arrival time without reading any
 * field.
 */
package com.fenroro.generatedAPI.kotlinAPI.drink

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

data class SaveDrinkRecordMessage(
    var languageCode: LanguageCode,
    var countryCode: String,
    var time: Date,
    var volume: Double,
    var unit: Unit
) : APIBase(), APIDefinition, Serializable {

    override fun updateWithJson(obj: JSONObject) {
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> ? {
        val params = HashMap<String, Any>()

        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        // Sends whole seconds since the epoch: Date.time is in milliseconds and Long division
        // truncates, so 90,500 ms becomes 90.
        params["time"] = time.time / 1000
        params["volume"] = volume
        // Both enums go out as their value property, not as enum names.
        params["unit"] = unit.value

        return params
    }

    override fun getFiles(): Map<String, File> ? {
        val files = HashMap<String, File>()

        return files;
    }

    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false;
        if (other !is SaveDrinkRecordMessage) return false;

        if (languageCode != other.languageCode) return false;
        if (countryCode != other.countryCode) return false;
        // Date equality works at millisecond precision, which is finer than the seconds sent by
        // getParams, so two messages can differ here yet send identical parameters.
        if (time != other.time) return false;
        if (volume != other.volume) return false;
        if (unit != other.unit) return false;


        return true;
    }

    override fun api(): String {
        return SaveDrinkRecordMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf(
            "post"
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SaveDrinkRecordMessage) return false;

        if (languageCode != other.languageCode) return false;
        if (countryCode != other.countryCode) return false;
        if (time != other.time) return false;
        if (volume != other.volume) return false;
        if (unit != other.unit) return false;

        return true;
    }

    override fun hashCode(): Int {
        // The hash combines the class hash with every field, in the same order that equals()
        // checks them, using the usual factor 31, so equal messages hash alike.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + unit.hashCode()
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
            get() = "v3/drink/save_drink_record"

    }
}
