// Part of the backend replacement (see BackendServer): eating records and the food data (diet/*), the day's walk,
// and the attribution look-ups that have no outside host here (adjust, creative tags).
package localbackend

import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import org.json.JSONArray
import org.json.JSONObject

object DietApi {
    private val recordKeys = listOf("food_id", "meal_type", "serving_name", "eating_time", "calories", "carbs", "fats", "proteins")

    fun register(s: BackendServer) {
        val store = s.store
        // the record carries its amounts already scaled to what was eaten
        s.route("v3/diet/add_eating_record") { c ->
            val record = c.obj("single_eating_record") ?: throw ApiError(Errors.BAD_REQUEST, "missing single_eating_record")
            recordKeys.firstOrNull { record.isNull(it) }?.let { throw ApiError(Errors.BAD_REQUEST, "missing single_eating_record.$it") }
            store.upsert(c.user, "eating", "record_id", record)
            null
        }
        s.route("v3/diet/remove_eating_record") { c ->
            c.user.list("eating").removeAll { it.optString("record_id") == c.str("record_id") }; null
        }
        // the day of query_time in time_zone: every meal type with its sums, and the day's totals against the targets
        s.route("v3/diet/get_diet_info") { c ->
            val records = day(c, "query_time")
            val targets = UserProfileApi.targets(c.user.profile)
            val nutrition = JSONObject()
            for (key in listOf("calories", "carbs", "proteins", "fats")) {
                nutrition.put("${key}_eaten", sum(records, key)).put("target_$key", targets.getDouble(key))
            }
            val meals = JSONArray(MealType.values().map { t -> meal(s, t.value, records.filter { it.optInt("meal_type") == t.value }) })
            JSONObject().put("diet_dashboard", JSONObject().put("nutrition_dash_board", nutrition).put("meals_dashboards", meals))
        }
        s.route("v3/diet/get_meal_info") { c ->
            val type = c.int("meal_type") ?: throw ApiError(Errors.BAD_REQUEST, "missing meal_type")
            JSONObject().put("meals_dashboard", meal(s, type, day(c, "time").filter { it.optInt("meal_type") == type }))
        }
        // search: every word of food_name in the name or brand (any case); names that start with it first
        s.route("v3/diet/get_food_info") { c ->
            val query = c.str("food_name").orEmpty().trim().lowercase()
            val words = query.split(Regex("\\s+")).filter { it.isNotEmpty() }
            val foods = s.content.array("foods")
            val found = (0 until foods.length()).map { foods.getJSONObject(it) }.filter { f ->
                val text = (f.optString("name") + " " + f.optString("brand_name")).lowercase()
                words.isNotEmpty() && words.all { it in text }
            }.sortedWith(compareBy({ !it.optString("name").lowercase().startsWith(query) }, { it.optString("name") }))
            JSONObject().put("food_items", JSONArray(found))
        }
        s.route("v3/diet/get_food_info_by_id") { c ->
            val id = c.long("food_id") ?: throw ApiError(Errors.BAD_REQUEST, "missing food_id")
            JSONObject().put("food_item", food(s, id) ?: throw ApiError(Errors.NOT_FOUND, "no food $id"))
        }
        // the day's steps (saved by walk/save_walk_record) with their energy and the user's step target
        s.route("v3/walk/get_walk_record") { c ->
            val walks = day(c, "time", "walks", "record_time")
            val steps = walks.sumOf { it.optInt("steps") }
            JSONObject().put("walk_dashboard", JSONObject().put("total_steps", steps)
                .put("calories", Math.round(steps * 0.04).toInt()).put("active_time", walks.sumOf { it.optInt("active_time") })
                .put("distance", Math.round(walks.sumOf { it.optDouble("distance", 0.0) }).toInt())
                .put("target_steps", UserProfileApi.dailySteps(c.user.profile))
                .put("level", c.user.profile?.optInt("activity_level") ?: 0))
        }
        // no attribution service here: no install event
        s.route("v3/adjust/get_adjust_install_event", auth = false) { JSONObject().put("event", JSONObject.NULL) }
        // a creative's tag values: the plans (plans.json) whose name, less "Workout", its name holds (case and spaces
        // ignored, as the app reads a search creative), in the order the name holds them (the longer first where two start
        // together); none named, no tag
        s.route("v3/creative/get_creative_tags") { c ->
            val name = c.require("creative_name").lowercase().filter { it.isLetterOrDigit() }
            val plans = s.content.array("plans")
            val keys = (0 until plans.length()).map { plans.getJSONObject(it).getString("name").lowercase().removeSuffix(" workout").filter { ch -> ch.isLetterOrDigit() } }
                .distinct().filter { it in name }.sortedWith(compareBy({ name.indexOf(it) }, { -it.length }))
            JSONObject().put("tags", JSONArray().apply { if (keys.isNotEmpty()) put(JSONObject().put("name", c.str("tag_name") ?: "keyword").put("values", JSONArray(keys))) })
        }
    }

    /** The user's [list] records whose [timeKey] falls on the local day of the request's [param] in its time_zone. */
    private fun day(c: Call, param: String, list: String = "eating", timeKey: String = "eating_time"): List<JSONObject> {
        val day = RecordsApi.dayOf(c.long(param) ?: (System.currentTimeMillis() / 1000), c.str("time_zone"))
        return c.user.list(list).filter { RecordsApi.dayOf(it.optLong(timeKey), c.str("time_zone")) == day }.sortedBy { it.optLong(timeKey) }
    }

    private fun sum(records: List<JSONObject>, key: String) = Math.round(records.sumOf { it.optDouble(key, 0.0) } * 10) / 10.0

    private fun food(s: BackendServer, id: Long): JSONObject? {
        val foods = s.content.array("foods")
        return (0 until foods.length()).map { foods.getJSONObject(it) }.firstOrNull { it.optLong("food_id") == id }
    }

    /**
     * One meal: its sums and records, and the nutrients of its foods (fibre, sugar, ...) added up by name and unit.
     * A record eats its food's serving (piecemeal_number + piecemeal) times; in the "100 <unit>" serving that is
     * divided by the food's serving_coefficient, as the app scales it.
     */
    private fun meal(s: BackendServer, type: Int, records: List<JSONObject>): JSONObject {
        val nutrients = LinkedHashMap<Pair<String, Int>, Double>()
        for (r in records) {
            val food = food(s, r.optLong("food_id")) ?: continue
            var servings = r.optInt("piecemeal_number", 1) + r.optDouble("piecemeal", 0.0)
            if (r.optString("serving_name") != food.optString("serving_name")) servings /= food.optDouble("serving_coefficient", 1.0)
            val infos = food.optJSONArray("nutritional_infos") ?: JSONArray()
            for (i in 0 until infos.length()) {
                val n = infos.getJSONObject(i)
                val k = n.getString("name") to n.getInt("unit")
                nutrients[k] = (nutrients[k] ?: 0.0) + n.getDouble("count") * servings
            }
        }
        val list = JSONArray(nutrients.map { (k, v) -> JSONObject().put("name", k.first).put("count", Math.round(v * 10) / 10.0).put("unit", k.second) })
        return JSONObject().put("meal_type", type).put("calories", sum(records, "calories")).put("carbs", sum(records, "carbs"))
            .put("fats", sum(records, "fats")).put("proteins", sum(records, "proteins"))
            .put("single_eating_records", JSONArray(records)).put("nutritional_info_list", list)
    }
}
