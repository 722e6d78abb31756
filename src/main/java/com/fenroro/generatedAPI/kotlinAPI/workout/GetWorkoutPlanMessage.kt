/*
 * Describes one authenticated GET request for a workout plan, filtered by language, country and an
 * optional query time and time zone, and holds the parsed action groups. The caller sends
 * getParams to the path from api and passes the JSON reply to updateWithJson, which fills
 * actionGroups and stamps _response_at. A reply without action_groups is accepted and leaves the
 * list null, so actionGroups is a nullable field rather than lateinit. requestEquals compares the
 * four request fields, while equals and hashCode add actionGroups.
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

data class GetWorkoutPlanMessage(@set:JvmName("setLanguageCode") @get:JvmName("getLanguageCode") var languageCode:LanguageCode,
                        @set:JvmName("setCountryCode") @get:JvmName("getCountryCode") var countryCode:String,
                        @set:JvmName("setQueryTime") @get:JvmName("getQueryTime") var queryTime:Date?,
                        @set:JvmName("setTimeZone") @get:JvmName("getTimeZone") var timeZone:String?): APIBase(), APIDefinition, Serializable {

    companion object {
        fun getApi(): String {
            return "v3/workout/get_workout_plan"
        }
    }

    /**
     * Stays null until a reply arrives, and is null again after any reply that lacks
     * action_groups.
     */
    var actionGroups: MutableList<ActionGroup>? = null

    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false;

        if (other !is GetWorkoutPlanMessage) {
            return false;
        }
        if (languageCode != other.languageCode) {
            return false;
        }
        if (countryCode != other.countryCode) {
            return false;
        }
        if (queryTime != other.queryTime) {
            return false;
        }
        if (timeZone != other.timeZone) {
            return false;
        }
        return true;
    }

    override fun api(): String {
        return getApi();
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response");
    }


    override fun updateWithJson(obj: JSONObject) {
        // A missing or null key sets actionGroups to null instead of throwing, so it overwrites
        // any groups from an earlier reply.
        if (!obj.has("action_groups") || obj.isNull("action_groups")) {
            actionGroups = null;
        } else {
            val itmes = obj.getJSONArray("action_groups");
            // A new list replaces the old one before the loop, so if an element fails midway only
            // the groups parsed so far remain.
            actionGroups = ArrayList();

            for (i in 0..(itmes.length() - 1)) {
                // An empty JSON array element becomes an empty object; any other non-object
                // element makes the cast throw ClassCastException.
                val item = itmes.get(i).let { if (it is JSONArray && it.length() == 0) JSONObject() else it } as JSONObject
                val itemObject = ActionGroup(item);
                actionGroups!!.add(itemObject);
            }
        }

        _response_at = Date();
    }

    override fun methods(): Array<String> {
        return arrayOf("get");
    }

    override fun binaryResponse(): Boolean {
        return false;
    }

    override fun needAuth(): Boolean {
        return true;
    }

    override fun mustAuth(): Boolean {
        return true;
    }

    override fun forceHttps(): Boolean {
        return true;
    }

    override fun getParams(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>();

        params["language_code"] = languageCode.value;
        params["country_code"] = countryCode;
        if (queryTime != null) {
            // Converts milliseconds to whole seconds, truncating the remainder; for example, a
            // time of 90500 ms is sent as 90.
            params["query_time"] = queryTime!!.time / 1000;
        }
        // A null timeZone leaves the time_zone key out of the map instead of sending it as null.
        if (timeZone != null) {
            params["time_zone"] = timeZone
        }

        return params
    }

    override fun getFiles(): MutableMap<String, File> {
        val files = HashMap<String, File>();

        return files
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is GetWorkoutPlanMessage) {
            if (languageCode != other.languageCode) {
                return false;
            }
            if (countryCode != other.countryCode) {
                return false;
            }
            if (queryTime != other.queryTime) {
                return false;
            }
            if (timeZone != other.timeZone) {
                return false;
            }
            // A null list and an empty list differ: a reply with no action_groups key does not
            // equal a reply that carries an empty array.
            if (actionGroups != other.actionGroups) {
                return false;
            }
            return true;
        }
        return false;
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, and null fields add 0.
        var result = javaClass.hashCode();
        result = 31 * result + languageCode.hashCode();
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + (queryTime?.hashCode() ?: 0);
        result = 31 * result + (timeZone?.hashCode() ?: 0);
        result = 31 * result + (actionGroups?.hashCode() ?: 0);
        return result
    }

}
