/*
 * Adapters for the recipe API types. They wrap each plan day with its position and the plan's
 * start date, read a recipe's calories, serialise a recipe to JSON, and map meal types to
 * localized labels.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MealDailyPlanWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.Recipe
import com.fenroro.generatedAPI.kotlinAPI.recipe.RecipePlan
import com.fenroro.generatedAPI.kotlinAPI.recipe.RecipePlanDay
import java.util.Date
import org.json.JSONObject

fun RecipePlanDay.toMealDailyPlanWrapper(index: Int, startDate: Date): MealDailyPlanWrapper {
    return MealDailyPlanWrapper(
        index,
        startDate,
        this
    )
}

fun RecipePlan.toMealDailyPlanWrappers(): MutableList<MealDailyPlanWrapper> {
    // index is each day's zero-based position in days, and every wrapper receives the same plan
    // startDate rather than a date for that day.
    return days.mapIndexed { index, day ->
        day.toMealDailyPlanWrapper(index, startDate)
    }.toMutableList()
}

fun Recipe.calories(): Double? {
    // Takes the first nutrient whose name is exactly "Calories", matching case. The result is null
    // when there is no such nutrient.
    return nutrients.find {
        it.name == "Calories"
    }?.amount
}

fun Recipe.toContentJson(): JSONObject {
    // Any failure while building the map or the JSONObject yields an empty JSONObject instead of
    // an exception.
    return runCatching {
        val map = this.getJsonMap(false)
        JSONObject(map)
    }.onFailure {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(it))
        }
    }.getOrNull() ?: JSONObject()
}

fun MealType.displayName(): String {
    // This when is used as an expression with no else branch, so it must cover every MealType;
    // adding a constant to the enum stops this from compiling until a branch is added.
    return when (this) {
        MealType.BREAKFAST -> {
            AppContext.getString(R.string.lft_breakfast)
        }
        MealType.LUNCH -> {
            AppContext.getString(R.string.lft_lunch)
        }
        MealType.DINNER -> {
            AppContext.getString(R.string.lft_dinner)
        }
        MealType.SNACK -> {
            AppContext.getString(R.string.lft_snack)
        }
    }
}
