// Part of the backend replacement (see BackendServer): the badge catalogue and the recipes (meal plan from the
// user's meal-survey answers, favourite recipes, shopping lists).
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object ContentApi {
    private const val DAY = 86_400L
    private const val PLAN_DAYS = 7
    /** Meal types on the wire (0 breakfast .. 3 snack), their keys in RecipePlanDay and their share of the day's calories. */
    private val meals = listOf("breakfast" to 0.25, "lunch" to 0.35, "dinner" to 0.30, "snack" to 0.10)
    /** IngredientType values that an answer word rules out. */
    private val avoidTypes = mapOf("dairy" to 0, "lactose" to 0, "egg" to 0, "seafood" to 2, "shellfish" to 2)

    fun register(s: BackendServer) {
        s.route("v3/badge/list_badges") {
            JSONObject().put("badges", JSONArray(WorkoutApi.longs(s.content.array("badges")).map { JSONObject().put("badge_id", it) }))
        }
        s.route("v3/recipe/get_recipe_plan") { c -> JSONObject().put("recipe_plan", recipePlan(s, c.user)) }
        s.route("v3/recipe/add_favorite_recipe") { c ->
            val id = c.require("recipe_id").toDouble().toLong()
            if (recipes(s).none { it.getLong("recipe_id") == id }) throw ApiError(Errors.NOT_FOUND, "no recipe $id")
            if (c.user.list("favorite_recipes").none { it.getLong("recipe_id") == id })
                c.user.list("favorite_recipes") += JSONObject().put("recipe_id", id).put("created_at", System.currentTimeMillis() / 1000)
            null
        }
        s.route("v3/recipe/delete_favorite_recipe") { c ->
            val id = c.require("recipe_id").toDouble().toLong()
            c.user.list("favorite_recipes").removeAll { it.getLong("recipe_id") == id }; null
        }
        s.route("v3/recipe/list_favorite_recipes") { c ->
            val byId = recipes(s).associateBy { it.getLong("recipe_id") }
            val page = s.store.page(c.user.list("favorite_recipes"), c.int("page_number"), c.int("page_size"), "created_at")
            val out = JSONArray()
            for (i in 0 until page.length()) {
                val fav = page.getJSONObject(i)
                byId[fav.getLong("recipe_id")]?.let { out.put(recipe(it, c.user).put("created_at", fav.getLong("created_at"))) }
            }
            JSONObject().put("recipes", out)
        }
        s.route("v3/recipe/get_shopping_list") { c ->
            val start = c.long("start_date") ?: throw ApiError(Errors.BAD_REQUEST, "missing start_date")
            val end = c.long("end_date") ?: throw ApiError(Errors.BAD_REQUEST, "missing end_date")
            var ids = WorkoutApi.longs(c.array("recipe_ids"))
            if (ids.isEmpty()) ids = planRecipeIds(s, c.user, start, end)
            val lists = c.user.list("shopping_lists")
            val list = lists.firstOrNull { it.getLong("start_date") == start && it.getLong("end_date") == end }
                ?: JSONObject().put("shopping_list_id", c.user.newId()).put("start_date", start).put("end_date", end)
                    .put("checked_ingredient_ids", JSONArray()).also { lists += it }
            list.put("recipe_ids", JSONArray(ids))
            // checked ingredients that no recipe of the list has any more are dropped
            val have = ingredientIds(s, ids)
            list.put("checked_ingredient_ids", JSONArray(WorkoutApi.longs(list.getJSONArray("checked_ingredient_ids")).filter { it in have }))
            JSONObject().put("shopping_list", list)
        }
        s.route("v3/recipe/update_shopping_list") { c ->
            val id = c.require("shopping_list_id").toDouble().toLong()
            val list = c.user.list("shopping_lists").firstOrNull { it.getLong("shopping_list_id") == id }
                ?: throw ApiError(Errors.NOT_FOUND, "no shopping list $id")
            val have = ingredientIds(s, WorkoutApi.longs(list.getJSONArray("recipe_ids")))
            list.put("checked_ingredient_ids", JSONArray(WorkoutApi.longs(c.array("checked_ingredient_ids")).filter { it in have }.distinct()))
            null
        }
    }

    private fun recipes(s: BackendServer): List<JSONObject> = s.content.array("recipes").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun ingredientIds(s: BackendServer, recipeIds: List<Long>): Set<Long> = recipes(s).filter { it.getLong("recipe_id") in recipeIds }
        .flatMap { r -> r.getJSONArray("washed_ingredients").let { w -> (0 until w.length()).map { w.getJSONObject(it).getLong("washed_ingredient_id") } } }.toSet()

    /** A recipe as the app's Recipe: our keys left out, is_favor from the user's favourites. */
    private fun recipe(raw: JSONObject, user: User): JSONObject = JSONObject(raw.toString()).also { r ->
        r.remove("diets")
        r.put("is_favor", if (user.list("favorite_recipes").any { it.getLong("recipe_id") == raw.getLong("recipe_id") }) 1 else 0)
    }

    private fun calories(r: JSONObject): Double {
        val n = r.getJSONArray("nutrients")
        return (0 until n.length()).map { n.getJSONObject(it) }.firstOrNull { it.getString("name") == "Calories" }?.getDouble("amount") ?: 0.0
    }

    /**
     * The recipes that fit the meal-survey answers (stored by submit_recipe_survey_answers), by meal type: the diet
     * is the first of vegan, vegetarian, pescatarian, keto named in the diet answers (recipes list the diets they
     * fit); an allergy to dairy/lactose/egg or seafood/shellfish rules out recipes with ingredients of that type, a nut
     * allergy those with nuts (a food the user likes, or "minutes" of the preparation time, rules out nothing). A
     * meal type left without recipes falls back to the rule-outs alone, then to all its recipes.
     * Within a meal type the recipes closest to the meal's share of the user's daily calories
     * (UserProfileApi.targets: breakfast 25 %, lunch 35 %, dinner 30 %, snack 10 %) come first.
     * The how-many-meals answer "Three meals (breakfast, lunch, dinner)" leaves the snack out.
     */
    private fun fitting(s: BackendServer, user: User): List<List<JSONObject>> {
        val survey = runCatching { JSONObject(user.values.optString("recipe_survey", "")) }.getOrDefault(JSONObject())
        fun named(key: String) = survey.optJSONObject(key)?.optJSONArray("name")?.join(" ").orEmpty().lowercase()
        val answers = named("dietary_restrictions") + " " + named("dietary_preference")
        val allergies = named("allergies")
        val diet = listOf("vegan", "vegetarian", "pescatarian", "keto").firstOrNull { answers.contains(it) }
        val avoid = avoidTypes.filterKeys { allergies.contains(it) }.values.toSet()
        val noNuts = allergies.contains("nut")
        fun ruledOut(r: JSONObject): Boolean {
            val w = r.getJSONArray("washed_ingredients")
            return (0 until w.length()).map { w.getJSONObject(it) }.any { i ->
                i.getInt("ingredient_type") in avoid || (noNuts && i.getString("name").lowercase().let { it.contains("nut") && !it.contains("coconut") })
            }
        }
        fun fitsDiet(r: JSONObject) = diet == null || r.getJSONArray("diets").let { d -> (0 until d.length()).any { d.getString(it) == diet } }
        val kcal = UserProfileApi.targets(user.profile).getDouble("calories")
        return meals.take(if (named("how_many_meals").contains("three meals")) 3 else 4).mapIndexed { type, (_, share) ->
            val ofType = recipes(s).filter { it.getInt("meal_type") == type }
            val chosen = ofType.filter { fitsDiet(it) && !ruledOut(it) }.ifEmpty { ofType.filter { !ruledOut(it) } }.ifEmpty { ofType }
            chosen.sortedBy { Math.abs(calories(it) - kcal * share) }
        }
    }

    private fun planStart(): Long = System.currentTimeMillis() / 1000 / DAY * DAY

    /** Day [day] of the plan takes, for each meal type, the fitting recipes in turn ([fitting]). */
    private fun planDay(fit: List<List<JSONObject>>, day: Int): List<JSONObject?> = fit.map { if (it.isEmpty()) null else it[day % it.size] }

    /** A seven-day plan from today (UTC day start), see [fitting] and [planDay]. */
    private fun recipePlan(s: BackendServer, user: User): JSONObject {
        val fit = fitting(s, user)
        val days = JSONArray()
        for (d in 0 until PLAN_DAYS) {
            val day = JSONObject()
            planDay(fit, d).forEachIndexed { type, r -> if (r != null) day.put(meals[type].first, recipe(r, user)) }
            days.put(day)
        }
        return JSONObject().put("days", days).put("start_date", planStart())
    }

    /** The recipes of the plan's days that fall between [start] and [end] (epoch seconds), without repeats. */
    private fun planRecipeIds(s: BackendServer, user: User, start: Long, end: Long): List<Long> {
        val fit = fitting(s, user)
        val first = planStart()
        return (0 until PLAN_DAYS).filter { first + it * DAY in (start / DAY * DAY)..end }
            .flatMap { d -> planDay(fit, d).mapNotNull { it?.getLong("recipe_id") } }.distinct()
    }
}
