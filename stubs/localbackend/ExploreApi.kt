// Part of the backend replacement (see BackendServer): the explore tab (activity catalogue, logged activities, the
// free-text activity stand-in, explore cards, dietary guidelines, articles).
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object ExploreApi {
    // PrimaryClz and Goal values on the wire
    private const val GUIDE = 0
    private const val RECIPE = 1
    private const val ACTIVITY = 2
    private const val INSIGHT = 3
    private const val DEFAULT_MINUTES = 30
    /** MET of an activity the catalogue doesn't know (moderate effort). */
    private const val DEFAULT_MET = 3.5

    fun register(s: BackendServer) {
        s.route("v3/explore/get_all_activities") { JSONObject().put("activities", JSONArray(activities(s).map { wire(it) })) }
        s.route("v3/explore/get_user_activities") { c ->
            val byId = activities(s).associateBy { it.getLong("activity_id") }
            val out = c.user.list("activities").sortedByDescending { it.optLong("date") }.map { logged ->
                val known = if (logged.isNull("activity_id")) null else byId[logged.getLong("activity_id")]
                JSONObject().put("activity_primary_id", logged.getLong("activity_primary_id"))
                    .put("activity_id", known?.getLong("activity_id") ?: logged.optLong("activity_id", 0))
                    .put("activity_name", known?.getString("activity_name") ?: logged.optString("activity_name", "Activity"))
                    .put("met", known?.getDouble("met") ?: logged.optDouble("met", DEFAULT_MET))
                    .put("icon_url", known?.getString("icon_url") ?: (s.content.host + "/media/icon.png"))
                    .put("date", logged.optLong("date")).put("duration", logged.optInt("duration"))
            }
            JSONObject().put("user_activities", JSONArray(out))
        }
        s.route("v3/explore/ai_activity") { c -> JSONObject().put("result", aiActivity(s, c.require("activity"))) }
        s.route("v3/explore/get_explore") { c -> JSONObject().put("explore", explore(s, c.user)) }
        s.route("v3/explore/get_guide_lines") { c -> JSONObject().put("guide_lines", guideLines(s, c.user)) }
        s.route("v3/explore/get_articles") { c ->
            val article = bestArticle(s, c.require("primary_clz").toDouble().toInt(), c.str("secondary_clz"), c.int("week"), c.int("meal_type"))
            JSONObject().put("article_url", s.content.host + "/media/article.html#" + article.getString("id"))
        }
    }

    /** The catalogue entry of a logged activity; null for one the catalogue doesn't know. */
    fun known(s: BackendServer, logged: JSONObject): JSONObject? =
        if (logged.isNull("activity_id")) null else activities(s).firstOrNull { it.getLong("activity_id") == logged.getLong("activity_id") }

    private fun activities(s: BackendServer): List<JSONObject> = s.content.array("activities").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun wire(a: JSONObject): JSONObject = JSONObject(a.toString()).also { it.remove("keywords") }

    /**
     * Stand-in for the server's reading of a free-text activity: the catalogue activity with the most keywords found
     * in the text (none: the text itself at a moderate MET); the first number in the text is the duration, in hours
     * when "h"/"hour" follows it, else minutes; without a number 30 minutes.
     */
    fun aiActivity(s: BackendServer, text: String): JSONObject {
        val lower = text.lowercase()
        val best = activities(s).map { a -> a to (0 until a.getJSONArray("keywords").length()).count { lower.contains(a.getJSONArray("keywords").getString(it)) } }
            .filter { it.second > 0 }.maxByOrNull { it.second }?.first
        val number = Regex("(\\d+(?:[.,]\\d+)?)\\s*(h|hour|hr)?").find(lower)
        val minutes = number?.let {
            val n = it.groupValues[1].replace(',', '.').toDouble()
            Math.round(if (it.groupValues[2].isNotEmpty()) n * 60 else n).toInt()
        }?.takeIf { it > 0 } ?: DEFAULT_MINUTES
        val name = best?.getString("activity_name") ?: text.trim().replaceFirstChar { it.uppercase() }.ifEmpty { "Activity" }
        return JSONObject().put("activity_name", name).put("met", best?.getDouble("met") ?: DEFAULT_MET).put("duration", minutes)
    }

    private fun articles(s: BackendServer): List<JSONObject> = s.content.array("articles").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The article of [primary] that matches most: the same secondary class 4, weekday 2, meal type 2 (ties: file order). */
    private fun bestArticle(s: BackendServer, primary: Int, secondary: String?, week: Int?, mealType: Int?): JSONObject {
        val all = articles(s)
        val candidates = all.filter { it.getInt("primary_clz") == primary }.ifEmpty { all }
        fun score(a: JSONObject): Int = (if (secondary != null && a.getString("second_clz").equals(secondary, true)) 4 else 0) +
            (if (week != null && !a.isNull("week") && a.getInt("week") == week) 2 else 0) +
            (if (mealType != null && !a.isNull("meal_type") && a.getInt("meal_type") == mealType) 2 else 0)
        return candidates.maxByOrNull { score(it) }!!
    }

    /**
     * The explore cards from `articles.json`: the first guideline; the recipe cards; the activity cards, those the
     * user logged most first; the insight cards, the one for the profile's goal first.
     */
    private fun explore(s: BackendServer, user: User): JSONObject {
        val all = articles(s)
        fun card(a: JSONObject) = JSONObject().put("item_id", all.indexOf(a) + 1L).put("cover", a.getString("cover"))
            .put("second_clz", a.getString("second_clz")).put("primary_clz", a.getInt("primary_clz"))
        fun of(primary: Int) = all.filter { it.getInt("primary_clz") == primary }
        val logged = user.list("activities").map { it.optString("activity_name") }
        val names = activities(s).associate { it.getLong("activity_id") to it.getString("activity_name") }
        val loggedNames = logged + user.list("activities").mapNotNull { if (it.isNull("activity_id")) null else names[it.getLong("activity_id")] }
        val goal = user.profile?.optInt("goal", -1) ?: -1
        val out = JSONObject()
        of(GUIDE).firstOrNull()?.let { out.put("guidelines", card(it)) }
        out.put("recipes", JSONArray(of(RECIPE).map { card(it) }))
        out.put("activities", JSONArray(of(ACTIVITY).sortedByDescending { a -> loggedNames.count { it.equals(a.getString("second_clz"), true) } }.map { card(it) }))
        out.put("insights", JSONArray(of(INSIGHT).sortedBy { if (!it.isNull("goal") && it.getInt("goal") == goal) 0 else 1 }.map { card(it) }))
        return out
    }

    /**
     * The dietary guidelines for the user's daily calories (UserProfileApi.targets): the food-group amounts of
     * `guidelines.json`, given for its reference calories, scaled to the user's and rounded to a half.
     */
    private fun guideLines(s: BackendServer, user: User): JSONObject {
        val data = s.content.obj("guidelines")
        val kcal = UserProfileApi.targets(user.profile).getDouble("calories")
        val scale = kcal / data.getDouble("reference_calories")
        val details = JSONArray()
        val raw = data.getJSONArray("details")
        for (i in 0 until raw.length()) {
            val d = raw.getJSONObject(i)
            details.put(JSONObject().put("description", d.getString("description")).put("count", Math.round(d.getDouble("count") * scale * 2) / 2.0))
        }
        return JSONObject().put("description", "Food groups for about ${kcal.toInt()} kcal a day").put("calories", kcal.toInt())
            .put("guide_details", details)
    }
}
