/*
 * Describes the GET request for v3/explore/get_articles: the constructor properties become request
 * parameters, and the one required response field, the article URL, is filled in from the server's
 * JSON. A caller builds the message, and the request layer reads api(), methods(), getParams() and
 * the HTTPS and auth flags. It then passes the parsed body to updateWithJson, and only after that
 * succeeds may articleUrl be read. requestEquals compares request inputs only, while equals and
 * hashCode also weigh the parsed URL once it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONObject

data class GetArticlesMessage(
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,
    var countryCode: String,
    var primaryClz: com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz,
    var secondaryClz: String?,
    var week: com.fenroro.generatedAPI.kotlinAPI.enums.Week?,
    var mealType: com.fenroro.generatedAPI.kotlinAPI.enums.MealType?
) : APIBase(), APIDefinition, java.io.Serializable {

    /**
     * Stays unset until updateWithJson succeeds, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleUrl: String

    /**
     * When article_url is absent or JSON null this throws before _response_at is assigned, so a
     * failed parse sets neither the URL nor the response time.
     */
    override fun updateWithJson(obj: JSONObject) {
        // -- update article_url --
        this.articleUrl =
            if (obj.has("article_url") && !obj.isNull("article_url")) {
                obj.getString("article_url")
            } else throw ParameterCheckFailException("article_url is missing in api GetArticles")
        // -- set response time --
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * Enum-typed fields are sent by their value property. Null optional fields are left out rather
     * than sent as null, so a message with only the three required fields gives a 3-entry map and
     * one with every field set gives 6.
     */
    override fun getParams(): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["language_code"] = languageCode.value
        params["country_code"] = countryCode
        params["primary_clz"] = primaryClz.value
        this.secondaryClz?.let { params["secondary_clz"] = it }
        this.week?.let { params["week"] = it.value }
        this.mealType?.let { params["meal_type"] = it.value }
        return params
    }

    /**
     * This request uploads nothing, so each call returns a new empty map.
     */
    override fun getFiles(): Map<String, File> {
        return HashMap()
    }

    /**
     * Matches messages that would produce the same request: all six constructor inputs are
     * compared and articleUrl is ignored, unlike equals.
     */
    override fun requestEquals(msg: Any?): Boolean {
        if (msg == null) {
            return false
        }
        if (msg !is GetArticlesMessage) {
            return false
        }
        if (this.languageCode != msg.languageCode) {
            return false
        }
        if (this.countryCode != msg.countryCode) {
            return false
        }
        if (this.primaryClz != msg.primaryClz) {
            return false
        }
        if (this.secondaryClz != msg.secondaryClz) {
            return false
        }
        if (this.week != msg.week) {
            return false
        }
        if (this.mealType != msg.mealType) {
            return false
        }
        return true
    }

    override fun api(): String {
        return GetArticlesMessage.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    /**
     * Overrides the data-class equality to also weigh the response, so a message with a parsed URL
     * never equals an otherwise identical one that has not been parsed yet.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GetArticlesMessage) {
            if (this.languageCode != other.languageCode) {
                return false
            }
            if (this.countryCode != other.countryCode) {
                return false
            }
            if (this.primaryClz != other.primaryClz) {
                return false
            }
            if (this.secondaryClz != other.secondaryClz) {
                return false
            }
            if (this.week != other.week) {
                return false
            }
            if (this.mealType != other.mealType) {
                return false
            }
            // Checking isInitialized first avoids reading an unset lateinit; two unset URLs count
            // as equal, set against unset as different.
            if (this::articleUrl.isInitialized != other::articleUrl.isInitialized ||
                (this::articleUrl.isInitialized && this.articleUrl != other.articleUrl)) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Seeding with the class hash keeps other message types with equal field values apart.
        var result = javaClass.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + primaryClz.hashCode()
        result = 31 * result + (secondaryClz?.hashCode() ?: 0)
        result = 31 * result + (week?.hashCode() ?: 0)
        result = 31 * result + (mealType?.hashCode() ?: 0)
        // An unset URL adds 0, as a null optional field does, which keeps equal messages with both
        // URLs unset at the same hash.
        result = 31 * result + (if (this::articleUrl.isInitialized) articleUrl.hashCode() else 0)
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
     * Lists request inputs only; articleUrl is left out, so the text is the same before and after
     * parsing.
     */
    override fun toString(): String {
        return "GetArticlesMessage(languageCode=$languageCode, countryCode=$countryCode, primaryClz=$primaryClz, secondaryClz=$secondaryClz, week=$week, mealType=$mealType)"
    }

    companion object {
        /**
         * The getter returns the same path for every instance, and api() delegates here.
         */
        val api: String
            get() = "v3/explore/get_articles"
    }
}
