// Part of the backend replacement (see BackendServer): what the user records (workouts, histories, moods,
// favourites, badges, drinks, steps, activities, excluded actions) and what is computed from it.
package localbackend

import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

object RecordsApi {
    fun register(s: BackendServer) {
        val store = s.store
        // synced histories: upsert by id, or by date_action_hash for the same workout, and echo what is stored
        fun sync(api: String, list: String, inKey: String, idKey: String, outKey: String, same: String?) =
            s.route(api) { c ->
                val out = JSONArray()
                val items = c.array(inKey)
                for (i in 0 until items.length()) out.put(store.upsert(c.user, list, idKey, items.getJSONObject(i), same))
                JSONObject().put(outKey, out)
            }
        sync("v3/exercise/upload_exercise_histories", "exercise_histories", "exercise_histories", "exercise_history_id", "histories", "date_action_hash")
        sync("v3/exercise/upload_mood_records", "moods", "mood_records", "mood_record_id", "records", null)
        sync("v3/workout/upload_favorite_records", "favorites", "favorite_records", "favorite_record_id", "records", "date_action_hash")
        s.route("v3/exercise/get_exercise_histories") { c ->
            JSONObject().put("exercise_histories", store.page(c.user.list("exercise_histories"), c.int("page_number"), c.int("page_size"), "date"))
        }
        s.route("v3/exercise/get_mood_records") { c ->
            JSONObject().put("records", store.page(c.user.list("moods"), c.int("page_number"), c.int("page_size"), "created_at"))
        }
        s.route("v3/workout/get_favorite_records") { c ->
            JSONObject().put("records", store.page(c.user.list("favorites"), c.int("page_number"), c.int("page_size"), "date"))
        }
        s.route("v3/workout/delete_favorite_record") { c ->
            c.user.list("favorites").removeAll { it.optString("favorite_record_id") == c.str("record_id") }; null
        }
        s.route("v3/workout/save_exercise_records") { c ->
            store.upsert(c.user, "workout_records", "record_id", JSONObject().put("group_type", c.int("group_type"))
                .put("action_group_id", c.long("action_group_id")).put("record_time", c.long("record_time"))
                .put("calories", c.double("calories")).put("seconds", c.int("seconds")))
            null
        }
        // excluded ("deleted") actions
        s.route("v3/workout/record_user_delete_action") { c ->
            val id = c.require("action_id").toDouble().toLong()
            if (c.user.list("deleted_actions").none { it.getLong("action_id") == id })
                c.user.list("deleted_actions") += JSONObject().put("action_id", id)
            null
        }
        s.route("v3/workout/batch_recover_user_delete_action") { c ->
            val ids = c.array("action_ids").let { a -> (0 until a.length()).map { a.get(it).toString().toDouble().toLong() } }
            c.user.list("deleted_actions").removeAll { it.getLong("action_id") in ids }; null
        }
        s.route("v3/workout/update_background_music") { c ->
            c.user.values.put("bgm_" + c.require("plan_type"), c.long("background_music_id")); null
        }
        // badges: one record a badge id
        s.route("v3/badge/record_user_badges") { c ->
            val badges = c.array("badges")
            for (i in 0 until badges.length()) {
                val b = badges.getJSONObject(i)
                if (c.user.list("badges").none { it.optString("badge_id") == b.optString("badge_id") }) c.user.list("badges") += b
            }
            null
        }
        s.route("v3/badge/list_user_badges") { c -> JSONObject().put("badges", JSONArray(c.user.list("badges"))) }
        // drinks
        s.route("v3/drink/save_drink_record") { c ->
            store.upsert(c.user, "drinks", "record_id", JSONObject().put("drink_time", c.long("time"))
                .put("volume", c.double("volume")).put("unit", c.int("unit")))
            null
        }
        s.route("v3/drink/remove_drink_record") { c ->
            c.user.list("drinks").removeAll { it.optString("record_id") == c.str("drink_record_id") }; null
        }
        s.route("v3/drink/get_drink_record") { c ->
            val day = dayOf(c.long("time") ?: 0, c.str("time_zone"))
            val records = c.user.list("drinks").filter { dayOf(it.getLong("drink_time"), c.str("time_zone")) == day }
            // the app sends every drink in ml (Units.ML), so volumes add up as they are
            val total = records.sumOf { it.getDouble("volume") }
            val target = UserProfileApi.dailyDrinkMl(c.user.profile).toDouble()
            JSONObject().put("drink_info", JSONObject().put("drink_records", JSONArray(records))
                .put("total_volume", Math.round(total).toDouble()).put("target_volume", target)
                .put("percentage", minOf(1.0, total / target)))
        }
        // steps: the day's record is replaced by the last one sent
        s.route("v3/walk/save_walk_record") { c ->
            val day = dayOf(c.long("record_time") ?: 0, null)
            c.user.list("walks").removeAll { dayOf(it.getLong("record_time"), null) == day }
            c.user.list("walks") += JSONObject().put("steps", c.int("steps")).put("active_time", c.int("active_time"))
                .put("record_time", c.long("record_time")).put("distance", c.double("distance"))
            null
        }
        // logged activities
        s.route("v3/explore/add_user_activities") { c ->
            store.upsert(c.user, "activities", "activity_primary_id", c.obj("add_user_activity") ?: throw ApiError(Errors.BAD_REQUEST, "missing add_user_activity"))
            null
        }
        s.route("v3/explore/update_user_activity") { c ->
            c.user.list("activities").firstOrNull { it.optString("activity_primary_id") == c.str("activity_primary_id") }
                ?.put("date", c.long("date"))?.put("duration", c.int("duration"))
                ?: throw ApiError(Errors.NOT_FOUND, "no such activity")
            null
        }
        s.route("v3/explore/delete_user_activity") { c ->
            c.user.list("activities").removeAll { it.optString("activity_primary_id") == c.str("activity_primary_id") }; null
        }
        // calendar: the days of the month that hold a workout or an exercise history
        s.route("v3/homepage/get_calendar_info") { c ->
            val tz = c.str("time_zone")
            val month = Calendar.getInstance(zone(tz)).apply { timeInMillis = (c.long("query_month") ?: 0) * 1000 }
            val days = (c.user.list("workout_records").map { it.optLong("record_time") } +
                c.user.list("exercise_histories").map { it.optLong("date") })
                .map { Calendar.getInstance(zone(tz)).apply { timeInMillis = it * 1000 } }
                .filter { it.get(Calendar.YEAR) == month.get(Calendar.YEAR) && it.get(Calendar.MONTH) == month.get(Calendar.MONTH) }
                .map { it.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis / 1000 }
                .distinct().sorted()
            JSONObject().put("active_days", JSONArray(days))
        }
        s.route("v3/recipe/submit_recipe_survey_answers") { c -> c.user.values.put("recipe_survey", c.require("data")); null }
    }

    private fun zone(id: String?): TimeZone = if (id.isNullOrEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(id)

    /** The day (in [tz]) that an epoch-seconds time falls on, as yyyymmdd. */
    fun dayOf(epochSeconds: Long, tz: String?): Int = Calendar.getInstance(zone(tz)).run {
        timeInMillis = epochSeconds * 1000
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }
}
