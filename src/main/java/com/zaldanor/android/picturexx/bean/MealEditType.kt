/*
 * Lists the meal-plan settings a user can edit; each entry carries a key string, a title read from
 * app resources, and a separate name for events.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

enum class MealEditType(val type: String) {
    RESTRICTIONS("dietary_restrictions"),
    ALLERGIES("allergies"),
    HOW_MANY_MEALS("how_many_meals"),
    FAVORITE_FOOD("food_select");

    //item title
    val editItemTitle: String
        get() = when (this) {
            RESTRICTIONS -> AppContext.getString(R.string.lft_mealplan_setting_dietary_restrictions)
            ALLERGIES -> AppContext.getString(R.string.lft_mealplan_setting_allergies)

            //how many meals
            HOW_MANY_MEALS -> AppContext.getString(R.string.lft_mealplan_setting_number_of_daily_meals)

            //food select
            FAVORITE_FOOD -> AppContext.getString(R.string.lft_mealplan_setting_favorite_food)
        }

    /**
     * The event names differ from the keys: HOW_MANY_MEALS keys as how_many_meals but reports
     * numberofmeals.
     */
    val eventTypeName: String
        get() {
            return when (this) {
                RESTRICTIONS -> "restrictions"
                ALLERGIES -> "allergies"
                HOW_MANY_MEALS -> "numberofmeals"
                FAVORITE_FOOD -> "favoritefood"
            }
        }
}
