/*
 * Wraps one day of a recipe plan, turning each meal the day has into a RecipeWrapper tagged with
 * its meal type, the day's index and the plan's start date; planDay is the start date moved
 * forward by the index, so index 2 gives two days later.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.picturexx.ext.toLocalDate
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.RecipePlanDay
import java.time.LocalDate
import java.util.Date

/**
 * 每一天
 */
data class MealDailyPlanWrapper(
    val index: Int,
    val startDate: Date,
    val dailyPlan: RecipePlanDay,
) {
    // MEAL BREAKFAST LUNCH DINNER SNACK
    val breakfast = dailyPlan.breakfast?.let {
        RecipeWrapper(it, index, startDate, MealType.BREAKFAST)
    }
    val lunch = dailyPlan.lunch?.let {
        RecipeWrapper(it, index, startDate, MealType.LUNCH)
    }
    val dinner = dailyPlan.dinner?.let {
        RecipeWrapper(it, index, startDate, MealType.DINNER)
    }
    val snack = dailyPlan.snack?.let {
        RecipeWrapper(it, index, startDate, MealType.SNACK)
    }

    /**
     * Keeps the breakfast, lunch, dinner, snack order and drops missing meals, so a day with only
     * lunch gives a one-item list.
     */
    val plans by lazy {
        listOfNotNull(breakfast, lunch, dinner, snack)
    }

    /**  这一天的时间*/
    val planDay: LocalDate
        get() = if (index == 0) startDate.toLocalDate() else startDate.toLocalDate()
            .plusDays(index.toLong())

}
