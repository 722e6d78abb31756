/*
 * Ends loading for any result and, only on true, increments the counter by one, e.g. from 2 to 3.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun showFetchMealPlanResult(
    it: Boolean,
    showLoading: MutableState<Boolean>,
    newRecipeComplete: MutableIntState
) {
    showLoading.value = false
    if (it) {
        newRecipeComplete.intValue += 1
    }
}
