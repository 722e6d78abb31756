/*
 * Describes one authenticated GET request for the workout dashboard of a given language, country
 * and day, and holds the parsed reply. The caller sends getParams to the path from api, then hands
 * the JSON reply to updateWithJson, which requires a workout_dashboard object, builds
 * workoutDashboard from it and stamps _response_at. requestEquals looks only at the three request
 * fields; equals and hashCode also include workoutDashboard once it is set, so a message with a
 * reply never equals one without.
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

data class GetWorkoutDashboardMessage(@set:JvmName("setLanguageCode") @get:JvmName("getLanguageCode") var languageCode:LanguageCode,
                        @set:JvmName("setCountryCode") @get:JvmName("getCountryCode") var countryCode:String,
                        @set:JvmName("setDay") @get:JvmName("getDay") var day:Int): APIBase(), APIDefinition, Serializable {

    companion object {
        fun getApi(): String {
            return "v3/workout/get_workout_dashboard"
        }
    }

    /**
     * Only updateWithJson assigns this. Until then, equals and hashCode treat it as absent.
     */
    lateinit var workoutDashboard: WorkoutDashboard

    /**
     * The parsed dashboard is left out, so a message that already has a reply still matches a new
     * request for the same language, country and day.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false;

        if (other !is GetWorkoutDashboardMessage) {
            return false;
        }
        if (languageCode != other.languageCode) {
            return false;
        }
        if (countryCode != other.countryCode) {
            return false;
        }
        if (day != other.day) {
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
        // A missing or null key throws before workoutDashboard is assigned, so the message keeps
        // whatever it held before the call.
        if (!obj.has("workout_dashboard") || obj.isNull("workout_dashboard")) {
            throw ParameterCheckFailException(
                    "workout_dashboard is missing in api GetWorkoutDashboard");
        }
        // An empty JSON array is read as an empty object; any other value that is not an object
        // makes the cast throw ClassCastException.
        val item = obj.let { 
            val item = obj.get("workout_dashboard");
            if (item is JSONArray && item.length() == 0) JSONObject() else item
            } as JSONObject
        workoutDashboard = WorkoutDashboard(item);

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

        // The enum is sent as its value property rather than as the enum object itself.
        params["language_code"] = languageCode.value;
        params["country_code"] = countryCode;
        params["day"] = day;

        return params
    }

    override fun getFiles(): MutableMap<String, File> {
        val files = HashMap<String, File>();

        return files
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is GetWorkoutDashboardMessage) {
            if (languageCode != other.languageCode) {
                return false;
            }
            if (countryCode != other.countryCode) {
                return false;
            }
            if (day != other.day) {
                return false;
            }
            // If only one side has a dashboard, the messages are unequal; if neither has one, the
            // dashboard is not compared.
            if (this::workoutDashboard.isInitialized != other::workoutDashboard.isInitialized ||
                    (this::workoutDashboard.isInitialized && workoutDashboard != other.workoutDashboard)) {
                return false;
            }
            return true;
        }
        return false;
    }

    override fun hashCode(): Int {
        // Seeding with the class hash keeps messages of other types with matching fields from
        // hashing alike; an unset dashboard adds 0.
        var result = javaClass.hashCode();
        result = 31 * result + languageCode.hashCode();
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + day.hashCode();
        result = 31 * result + (if (this::workoutDashboard.isInitialized) workoutDashboard.hashCode() else 0);
        return result
    }

}
