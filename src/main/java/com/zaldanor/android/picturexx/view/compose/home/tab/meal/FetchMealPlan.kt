/*
 * Awaits submitAnswer's Boolean result, then reports it through showFetchMealPlanResult.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchMealPlan(
    showLoading: MutableState<Boolean>,
    newRecipeComplete: MutableIntState
) {
    val result = submitAnswer()
    // Compose state is written on the main thread, whatever dispatcher ran the call.
    withContext(Dispatchers.Main) {
        showFetchMealPlanResult(result, showLoading, newRecipeComplete)
    }
}
