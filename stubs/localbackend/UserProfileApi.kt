// Part of the backend replacement (see BackendServer): the user profile, weights, targets and survey answers.
package localbackend

import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import org.json.JSONArray
import org.json.JSONObject

object UserProfileApi {
    /** Partial updates: a key left out of the request keeps the stored value. */
    private val profileKeys = listOf(
        "age", "gender", "height", "height_unit", "current_weight", "target_weight", "weight_unit", "activity_level",
        "focused_areas", "injury_areas", "difficulty", "workout_place", "goal", "walking_level", "climb_stair_level",
        "projects", "ignore_stretching", "workouts_level", "previous_plan"
    )

    fun register(s: BackendServer) {
        s.route("v3/userprofile/get_user_profiles") { c -> JSONObject().put("user_profile", c.user.profile ?: JSONObject.NULL) }
        s.route("v3/userprofile/update_user_profiles") { c ->
            c.user.profile = complete(c.user, c.obj("user_profile") ?: throw ApiError(Errors.BAD_REQUEST, "missing user_profile"))
            null
        }
        s.route("v3/userprofile/modify_user_profile") { c -> JSONObject().put("user_profile", modify(c)) }
        // a height-unit change (the app's modHeightUnit) sends a FIXED_INCH height in feet; the profile keeps it in inches
        s.route("v3/userprofile/modify_user_weight_and_height") { c ->
            if (c.int("height_unit") == Units.FIXED_INCH) c.double("height")?.let { c.params.put("height", it * 12) }
            JSONObject().put("user_profile", modify(c))
        }
        // the app sends one module (SubscribeModule value) to add to the user's set
        s.route("v3/userprofile/update_subscribe_modules") { c ->
            val modules = subscribeModules(c.user)
            val module = c.int("subscribe_modules") ?: throw ApiError(Errors.BAD_REQUEST, "missing subscribe_modules")
            if (module !in modules) c.user.values.put("subscribe_modules", JSONArray(modules + module))
            null
        }
        s.route("v3/userprofile/update_weight") { c ->
            val record = JSONObject().put("weight", c.double("weight")).put("weight_unit", c.int("unit"))
                .put("created_at", c.long("record_time"))
            s.store.upsert(c.user, "weights", "record_id", record)
            c.user.profile?.put("current_weight", c.double("weight"))?.put("weight_unit", c.int("unit"))
            null
        }
        s.route("v3/userprofile/get_weight_change_records") { c ->
            JSONObject().put("records", s.store.page(c.user.list("weights"), c.int("page_number"), c.int("page_size"), "created_at"))
        }
        s.route("v3/userprofile/upload_weight_change_records") { c ->
            val out = JSONArray()
            val records = c.array("weight_change_records")
            for (i in 0 until records.length()) out.put(s.store.upsert(c.user, "weights", "record_id", records.getJSONObject(i)))
            JSONObject().put("records", out)
        }
        s.route("v3/userprofile/get_calculate_info") { c -> JSONObject().put("calculate_info", targets(c.user.profile)) }
        s.route("v3/userprofile/get_h5_result") { c -> JSONObject().put("result_data", c.user.values.opt("h5_result") ?: JSONObject.NULL) }
        s.route("v3/userprofile/get_user_survey_id") { c -> JSONObject().put("user_survey_id", "survey-" + c.user.userId) }
        s.route("v3/guide/save_answer") { c ->
            val p = answer(c)
            JSONObject().put("simple_guidance", JSONObject().put("weekly_weight_changed", weeklyChange(p))
                .put("daily_eaten", targets(p)).put("daily_walk", dailySteps(p)).put("daily_drink", dailyDrinkMl(p)))
        }
        s.route("v3/guide/save_answer_v2") { c ->
            val p = answer(c)
            JSONObject().put("guidance_result", JSONObject().put("daily_calories", targets(p).getDouble("calories"))
                .put("active_minutes", activeMinutes(p)).put("daily_steps", dailySteps(p)).put("daily_drink", dailyDrinkMl(p)))
        }
    }

    /** The SubscribeModule values the user has subscribed to. */
    fun subscribeModules(user: User): List<Int> =
        user.values.optJSONArray("subscribe_modules")?.let { a -> (0 until a.length()).map { a.getInt(it) } } ?: emptyList()

    private fun modify(c: Call, from: JSONObject = c.params): JSONObject {
        val profile = c.user.profile ?: JSONObject()
        for (key in profileKeys) if (from.has(key) && !from.isNull(key)) profile.put(key, from.get(key))
        return complete(c.user, profile).also { c.user.profile = it }
    }

    /** The guide's answers (the app's GuideRequestBody: the survey's profile values) are stored and go into the profile. */
    private fun answer(c: Call): JSONObject {
        val answer = JSONObject(c.require("answer_json").also { c.user.values.put("guide_answer", it) })
        answer.optJSONArray("focus_area")?.let { answer.put("focused_areas", it) }
        return modify(c, answer)
    }

    /** The keys every stored profile has (a new profile starts from these). */
    private fun complete(user: User, p: JSONObject): JSONObject {
        val defaults = JSONObject().put("age", 30).put("gender", 0).put("height", 170.0).put("height_unit", Units.CM)
            .put("current_weight", 70.0).put("target_weight", 65.0).put("weight_unit", Units.KG).put("activity_level", 1)
            .put("focused_areas", JSONArray()).put("injury_areas", JSONArray()).put("difficulty", 1).put("workout_place", 0)
            .put("goal", 0).put("projects", JSONArray()).put("ignore_stretching", 0)
        for (key in defaults.keys()) if (!p.has(key) || p.isNull(key)) p.put(key, defaults.get(key))
        p.put("profiles_id", user.values.optLong("profiles_id", user.newId()).also { user.values.put("profiles_id", it) })
        p.put("user_id", user.userId.filter { it.isDigit() }.toLong())
        return p
    }

    fun kg(p: JSONObject, key: String): Double =
        p.optDouble(key, 70.0).let { if (p.optInt("weight_unit", Units.KG) == Units.LBS) it * 0.4536 else it }

    /** As the app's Height reads it: INCH heights are in feet, FIXED_INCH heights in inches. */
    fun cm(p: JSONObject): Double =
        p.optDouble("height", 170.0).let { when (p.optInt("height_unit", Units.CM)) { Units.CM -> it; Units.INCH -> it * 30.48; else -> it * 2.54 } }

    /**
     * Daily targets: Mifflin-St Jeor resting energy (UserGender.FEMALE the female formula), times an activity factor
     * of 1.2 + 0.1 per activity level, less 500 kcal while the target weight is below the current one; macros
     * split 50 % carbs, 20 % proteins, 30 % fats (4, 4 and 9 kcal a gram).
     */
    fun targets(profile: JSONObject?): JSONObject {
        val p = profile ?: JSONObject()
        val bmr = 10 * kg(p, "current_weight") + 6.25 * cm(p) - 5 * p.optInt("age", 30) + if (p.optInt("gender") == UserGender.FEMALE.value) -161 else 5
        var kcal = bmr * (1.2 + 0.1 * p.optInt("activity_level", 1))
        if (kg(p, "target_weight") < kg(p, "current_weight")) kcal -= 500
        kcal = Math.round(maxOf(kcal, 1200.0)).toDouble()
        return JSONObject().put("calories", kcal).put("carbs", Math.round(kcal * 0.5 / 4).toDouble())
            .put("proteins", Math.round(kcal * 0.2 / 4).toDouble()).put("fats", Math.round(kcal * 0.3 / 9).toDouble())
    }

    /** Half a kilo a week toward the target, in the profile's unit; 0 at the target. */
    private fun weeklyChange(p: JSONObject?): Double {
        if (p == null) return 0.0
        val diff = kg(p, "target_weight") - kg(p, "current_weight")
        val step = if (p.optInt("weight_unit", Units.KG) == Units.LBS) 1.0 else 0.5
        return if (diff == 0.0) 0.0 else Math.copySign(step, diff)
    }

    fun dailySteps(p: JSONObject?): Int = 6000 + 1000 * (p?.optInt("activity_level", 1) ?: 1)

    private fun activeMinutes(p: JSONObject?): Int = 20 + 10 * (p?.optInt("activity_level", 1) ?: 1)

    /** 35 ml a kilo of body weight, rounded to 100 ml. */
    fun dailyDrinkMl(p: JSONObject?): Int = (Math.round(35 * kg(p ?: JSONObject(), "current_weight") / 100) * 100).toInt()
}
