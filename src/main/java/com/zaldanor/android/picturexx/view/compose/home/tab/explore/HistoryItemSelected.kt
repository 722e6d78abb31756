/*
 * Clears the loading indicator, then hands the selected history wrapper to the caller's click
 * callback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.bean.DataWrapper

/**
 * History item selected
 */
internal fun onHistoryItemSelected(
    onHistoryItemClicked: (actionDataWrapper: DataWrapper) -> Unit,
    actionDataWrapper: DataWrapper,
    showLoading: MutableState<Boolean>
) {
    // Reset first, so the flag is already false even if the callback throws.
    showLoading.value = false

    onHistoryItemClicked(
        actionDataWrapper
    )
}
