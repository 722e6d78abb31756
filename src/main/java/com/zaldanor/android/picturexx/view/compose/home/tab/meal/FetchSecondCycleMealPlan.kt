/*
 * Fetches the second-cycle meal plan from MealDataManager and passes the Boolean outcome to
 * showMealPlanResult.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.manager.MealDataManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSecondCycleMealPlan(
    showLoading: MutableState<Boolean>,
    newRecipeComplete: MutableIntState
) {
    val result = MealDataManager.fetchSecondCycleMealPlan()
    // The loading flag and counter are written on the main thread.
    withContext(Dispatchers.Main) {
        showMealPlanResult(result, showLoading, newRecipeComplete)
    }
}
