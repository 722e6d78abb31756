/*
 * Parses a diet dashboard from JSON. The JSONObject constructor needs both nutrition_dash_board
 * and meals_dashboards, and throws ParameterCheckFailException if either is missing or null. It
 * builds one NutritionDashBoard and a list of MealsDashboard objects. getJsonMap turns both back
 * into nested maps under the same keys. The two lateinit fields are set only by the JSON
 * constructor or by cloneTo, so a DietDashboard() made by clone has them unset until cloneTo runs.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The defaulted unused parameter gives the class a no-argument DietDashboard(). clone and the JSON
 * constructor both delegate to it.
 */
data class DietDashboard(
    private val unused: Int = 0
) : APIModelBase<DietDashboard>(), Serializable, Cloneable {
    /**
     * This field sits outside the primary constructor, so the data-class equals and hashCode would
     * skip it. The overrides below compare both fields by hand.
     */
    lateinit var nutritionDashBoard: NutritionDashBoard
    lateinit var mealsDashboards: MutableList<MealsDashboard>

    constructor(obj: JSONObject) : this() {
        if (!obj.has("nutrition_dash_board") || obj.isNull("nutrition_dash_board")) {
            throw ParameterCheckFailException("nutritionDashBoard is missing in model DietDashboard")
        }
        var nutritionDashBoardJson: Any = obj.get("nutrition_dash_board")
        // an empty JSON array is read as an empty object
        if (nutritionDashBoardJson is JSONArray && nutritionDashBoardJson.length() == 0) {
            nutritionDashBoardJson = JSONObject()
        }
        this.nutritionDashBoard = NutritionDashBoard(nutritionDashBoardJson as JSONObject)

        // Only a real JSONArray is accepted here. Unlike the nutrition field, there is no rewrite
        // from an empty array or an object.
        val mealsDashboardsJsonArray = if (obj.has("meals_dashboards") && !obj.isNull("meals_dashboards")) obj.getJSONArray("meals_dashboards") else throw ParameterCheckFailException("mealsDashboards is missing in model DietDashboard")

        val mealsDashboardsTmpMutableList: MutableList<MealsDashboard> = mutableListOf()

        // An empty array gives the range 0..-1, which is empty, so the list stays empty.
        for (i in 0..(mealsDashboardsJsonArray.length() -1)) {
            // An element that is neither an object nor an empty array fails the JSONObject cast
            // with ClassCastException.
            var mealsDashboardJson: Any = mealsDashboardsJsonArray.get(i)
            if (mealsDashboardJson is JSONArray && mealsDashboardJson.length() == 0) {
                mealsDashboardJson = JSONObject()
            }
            mealsDashboardsTmpMutableList.add(MealsDashboard(mealsDashboardJson as JSONObject))
        }

        this.mealsDashboards = mealsDashboardsTmpMutableList

    }

    /**
     * keepNull is not read. Both keys are always written, because both fields are non-null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["nutrition_dash_board"] = nutritionDashBoard.jsonMap
        result["meals_dashboards"] = MealsDashboard.getMealsDashboardJsonArrayMap(mealsDashboards)

        return result
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    companion object {

        fun getDietDashboardJsonArrayMap(array: MutableList<DietDashboard>?): List<Map<String, Any>> {
            // A null list returns an empty list instead of null.
            array ?: return mutableListOf()
            return array.map { it.jsonMap }
        }

        /**
         * Maps the list property name to its element class. A new map is built on each access.
         */
        val componentTypes: Map<String, Class<*>>
            get() {
                return hashMapOf<String, Class<*>>(
                    "mealsDashboards" to MealsDashboard::class.java
                    )
            }
    }
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + nutritionDashBoard.hashCode()
        // The list hash depends on element order, which matches the order-sensitive list
        // comparison in equals.
        result = 31 * result + mealsDashboards.hashCode()
        return result
    }


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is DietDashboard) {
            return false
        }
        if (nutritionDashBoard != other.nutritionDashBoard) {
            return false
        }
        if (mealsDashboards != other.mealsDashboards) {
            return false
        }
        return true
    }

    public override fun clone(): Any {
        val clone = DietDashboard()
        cloneTo(clone)
        return clone
    }
    override fun cloneTo(o: Any?) {
        // The cast throws if o is not a DietDashboard.
        val dest = o as DietDashboard
        super.cloneTo(dest)
        dest.nutritionDashBoard = this.cloneField(this.nutritionDashBoard)
        // The destination gets its own new list instead of sharing this one. Each element is
        // passed through cloneField.
        dest.mealsDashboards = mutableListOf()
        for (dashboard in this.mealsDashboards) {
            dest.mealsDashboards.add(this.cloneField(dashboard))
        }
    }
}
