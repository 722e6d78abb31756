// Part of the backend replacement (see BackendServer): the home dashboards and the daily point details, computed
// from what the user recorded (meals, drinks, steps, workouts, logged activities, weights).
package localbackend

import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * Points ("mejor points"), the replacement's own rules:
 * - Daily budget: the daily calorie target (UserProfileApi.targets) / 30, rounded. Weekly budget: 7 daily budgets.
 * - Spent (subtractions): each eaten food costs its calories / 30, rounded, at least 1.
 * - Earned (additions): each workout its calories / 30, rounded, at least 1; each logged activity its calories
 *   (MET x 3.5 x body kg / 200 a minute) / 30, rounded, at least 1; 1 point for every full 2,000 steps of the day;
 *   1 point when the day's water reaches its target.
 * - Used on a day: spent less earned, never below 0. Remaining on a day: budget less used (negative when over).
 *   Weekly remaining: weekly budget less the used points of the query week's days (Sunday to Saturday) up to the
 *   query day.
 * - The goal cards' scores are the points each one gave that day (meals: the points spent, as a negative number).
 *
 * What is shown: the point card and the meals, steps and water cards once the user has a profile (the guide is
 * done); the activities card once the user has subscribed to SubscribeModule.WORKOUT; the weight card from the last
 * two weight records, or the profile's weight (dated when the account was made) while there is none.
 * Active time counts workouts (their seconds) and logged activities (their minutes); synced exercise histories
 * repeat the saved workouts and are not counted again.
 */
object HomepageApi {
    private const val KCAL_A_POINT = 30.0
    private const val STEPS_A_POINT = 2000
    /** Energy of a step, kcal. */
    private const val KCAL_A_STEP = 0.04

    fun register(s: BackendServer) {
        s.route("v3/homepage/get_dashboard") { c -> JSONObject().put("homepage_dashboard", dashboardV1(s, c)) }
        s.route("v3/homepage/get_dashboard_v2") { c -> JSONObject().put("new_homepage_dashboard", dashboard(s, c)) }
        s.route("v3/homepage/get_dashboard_v3") { c -> JSONObject().put("new_homepage_dashboard", dashboard(s, c)) }
        // is_step 0: the app can't count steps (no permission), so the day's details leave steps out
        s.route("v3/homepage/get_daily_details") { c ->
            val day = Day(s, c.user, c.long("query_time") ?: now(), c.str("time_zone"))
            val items = day.additions(withSteps = c.int("is_step") != 0) + day.subtractions()
            JSONObject().put("daily_details", JSONArray(items))
        }
    }

    private fun now() = System.currentTimeMillis() / 1000

    /** v2 and v3: points, goal cards and weight. */
    private fun dashboard(s: BackendServer, c: Call): JSONObject {
        val user = c.user
        val tz = c.str("time_zone")
        val day = Day(s, user, c.long("query_time") ?: now(), tz)
        val out = JSONObject()
        if (user.profile != null) {
            val week = day.week()
            val usedBefore = week.takeWhile { it.key != day.key }.sumOf { it.used() }
            val weekRecords = JSONObject()
            for (d in week) weekRecords.put(d.weekdayName(), JSONObject().put("additions", JSONArray(d.additions(true))).put("subtractions", JSONArray(d.subtractions())))
            out.put("mejor_point_dashboard", JSONObject().put("daily_total", day.budget).put("daily_used", day.used())
                .put("daily_remaining", day.budget - day.used()).put("weekly_remaining", 7 * day.budget - usedBefore - day.used())
                .put("week_records", weekRecords))
        }
        val goals = JSONObject()
        if (user.profile != null) {
            val mealPoints = day.subtractions().sumOf { it.getInt("score") }
            goals.put("meals_dashboard", JSONObject().put("score", mealPoints).put("carbs", day.sum("carbs")).put("fat", day.sum("fats"))
                .put("protein", day.sum("proteins")).put("eaten_calories", day.sum("calories")).put("total_calories", day.targets.getDouble("calories"))
                .put("description", "${Math.round(day.sum("calories"))} of ${Math.round(day.targets.getDouble("calories"))} kcal"))
            goals.put("steps_dashboard", JSONObject().put("score", day.steps / STEPS_A_POINT).put("today_walk_steps", day.steps))
            goals.put("water_dashboard", JSONObject().put("score", day.waterPoints()).put("today_drink", Math.round(day.drinkMl))
                .put("target_drink", day.targetDrinkMl))
        }
        if (SubscribeModule.WORKOUT.value in UserProfileApi.subscribeModules(user)) {
            val week = day.week()
            goals.put("activities_dashboard", JSONObject().put("score", day.activityPoints()).put("active_time", day.activeSeconds())
                .put("week_active_time", week.sumOf { it.activeSeconds() }).put("week_active_detail", JSONArray(week.map { it.activeSeconds() }))
                .put("description", "${day.activeSeconds() / 60} min active today"))
        }
        out.put("daily_goals_dashboard", goals)
        weight(user)?.let { out.put("weight_dashboard", it) }
        return out
    }

    /** v1: calories left (target less eaten plus burned), BMI and the daily goals. */
    private fun dashboardV1(s: BackendServer, c: Call): JSONObject {
        val user = c.user
        val day = Day(s, user, c.long("query_time") ?: now(), c.str("time_zone"))
        val p = user.profile ?: JSONObject()
        val kg = UserProfileApi.kg(p, "current_weight")
        val metres = UserProfileApi.cm(p) / 100
        val total = day.targets.getDouble("calories")
        val eaten = day.sum("calories")
        val burned = day.burnedKcal()
        val calories = JSONObject().put("cal_total", total).put("cal_eaten", eaten).put("cal_burned", burned)
            .put("cal_left", total - eaten + burned).put("bmi", Math.round(kg / (metres * metres) * 10) / 10.0)
        val goals = JSONObject().put("subscribe_modules", JSONArray(UserProfileApi.subscribeModules(user)))
            .put("target_steps", UserProfileApi.dailySteps(user.profile)).put("current_steps", day.steps)
            .put("target_drink", day.targetDrinkMl).put("current_drink", Math.round(day.drinkMl))
            .put("weight", p.optDouble("current_weight", 70.0)).put("unit", p.optInt("weight_unit", Units.KG))
            .put("workout_desc", "${day.activeSeconds() / 60} min active today")
            .put("meals_desc", "${Math.round(eaten)} of ${Math.round(total)} kcal")
        return JSONObject().put("calories_dashboard", calories).put("daily_goals", goals)
    }

    private fun weight(user: User): JSONObject? {
        val records = user.list("weights").sortedByDescending { it.optLong("created_at") }
        val newest = records.firstOrNull()
        val out = JSONObject()
        if (newest != null) {
            out.put("new_weight", newest.getDouble("weight")).put("new_record_day", newest.optLong("created_at"))
                .put("weight_unit", newest.optInt("weight_unit", Units.KG))
            records.getOrNull(1)?.let { out.put("last_weight", it.getDouble("weight")).put("last_record_day", it.optLong("created_at")) }
        } else {
            val p = user.profile ?: return null
            out.put("new_weight", p.optDouble("current_weight")).put("new_record_day", user.createdAt)
                .put("weight_unit", p.optInt("weight_unit", Units.KG))
        }
        return out
    }

    /** One local day of one user: its records and the points they give. */
    private class Day(val s: BackendServer, val user: User, epochSeconds: Long, val tz: String?) {
        val key = RecordsApi.dayOf(epochSeconds, tz)
        private val start = Calendar.getInstance(zone(tz)).apply {
            timeInMillis = epochSeconds * 1000
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val targets: JSONObject = UserProfileApi.targets(user.profile)
        val budget: Int = Math.round(targets.getDouble("calories") / KCAL_A_POINT).toInt()
        val targetDrinkMl: Int = UserProfileApi.dailyDrinkMl(user.profile)

        private fun of(list: String, timeKey: String) = user.list(list).filter { RecordsApi.dayOf(it.optLong(timeKey), tz) == key }
        val eaten = of("eating", "eating_time").sortedBy { it.optLong("eating_time") }
        val workouts = of("workout_records", "record_time")
        val activities = of("activities", "date")
        val drinkMl = of("drinks", "drink_time").sumOf { it.optDouble("volume", 0.0) }
        val steps = of("walks", "record_time").sumOf { it.optInt("steps") }

        fun sum(key: String) = eaten.sumOf { it.optDouble(key, 0.0) }
        fun activityKcal(a: JSONObject) = (ExploreApi.known(s, a)?.getDouble("met") ?: a.optDouble("met", 0.0)) * 3.5 * UserProfileApi.kg(user.profile ?: JSONObject(), "current_weight") / 200 * a.optInt("duration")
        fun activeSeconds() = workouts.sumOf { it.optInt("seconds") } + activities.sumOf { it.optInt("duration") * 60 }
        fun burnedKcal() = workouts.sumOf { it.optDouble("calories", 0.0) } + activities.sumOf { activityKcal(it) } + steps * KCAL_A_STEP
        fun waterPoints() = if (drinkMl >= targetDrinkMl) 1 else 0
        fun activityPoints() = workouts.sumOf { points(it.optDouble("calories", 0.0)) } + activities.sumOf { points(activityKcal(it)) }

        fun additions(withSteps: Boolean): List<JSONObject> {
            val out = ArrayList<JSONObject>()
            for (w in workouts) out += item("workout", "Workout", "workout done", points(w.optDouble("calories", 0.0)),
                "${w.optInt("seconds") / 60} min, ${Math.round(w.optDouble("calories", 0.0))} kcal")
            for (a in activities) out += item("activity", "Activity", ExploreApi.known(s, a)?.getString("activity_name") ?: a.optString("activity_name", "activity"), points(activityKcal(a)),
                "${a.optInt("duration")} min, ${Math.round(activityKcal(a))} kcal")
            if (withSteps && steps >= STEPS_A_POINT) out += item("steps", "Steps", "every $STEPS_A_POINT steps", steps / STEPS_A_POINT, "$steps steps")
            if (waterPoints() > 0) out += item("water", "Water", "water target reached", 1, "${Math.round(drinkMl)} of $targetDrinkMl ml")
            return out
        }

        fun subtractions(): List<JSONObject> = eaten.map {
            val meal = MealType.values().firstOrNull { t -> t.value == it.optInt("meal_type") }?.name?.lowercase() ?: "meal"
            item("meal_$meal", meal.replaceFirstChar { ch -> ch.uppercase() }, it.optString("name", "food"),
                -points(it.optDouble("calories", 0.0)), "${Math.round(it.optDouble("calories", 0.0))} kcal")
        }

        fun used(): Int = maxOf(0, -subtractions().sumOf { it.getInt("score") } - additions(true).sumOf { it.getInt("score") })

        /** The days of this day's week, Sunday first. */
        fun week(): List<Day> {
            val sunday = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK)) }
            return (0 until 7).map { i ->
                val d = (sunday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, i) }
                if (RecordsApi.dayOf(d.timeInMillis / 1000, tz) == key) this else Day(s, user, d.timeInMillis / 1000, tz)
            }
        }

        fun weekdayName(): String = arrayOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")[start.get(Calendar.DAY_OF_WEEK) - 1]

        private fun item(icon: String, key: String, reason: String, score: Int, description: String) = JSONObject()
            .put("icon", "${s.content.host}/media/icons/$icon.png").put("key", key).put("reason", reason)
            .put("score", score).put("description", description)

        private fun points(kcal: Double) = if (kcal <= 0) 0 else maxOf(1, Math.round(kcal / KCAL_A_POINT).toInt())
    }

    private fun zone(id: String?): TimeZone = if (id.isNullOrEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(id)
}
