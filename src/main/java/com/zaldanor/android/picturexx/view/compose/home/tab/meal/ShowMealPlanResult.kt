/*
 * Loading always ends, and only a true result raises the counter by one, e.g. from 0 to 1.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun showMealPlanResult(
    it: Boolean,
    showLoading: MutableState<Boolean>,
    newRecipeComplete: MutableIntState
) {
    showLoading.value = false
    if (it) {
        newRecipeComplete.intValue += 1
    }
}
