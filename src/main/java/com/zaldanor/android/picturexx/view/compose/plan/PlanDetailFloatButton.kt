package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Never returns on its own; collection runs until the calling coroutine is cancelled.
 */
internal suspend fun trackFloatButton(
    scrollState: LazyListState,
    itemHeightValue: MutableIntState,
    showFloatButton: MutableState<Boolean>
) {
    // Show the float button once the list has scrolled past the first item's height
    snapshotFlow { scrollState.firstVisibleItemIndex + scrollState.firstVisibleItemScrollOffset }.collect {
        // The offset only matters while the first item is at the top; any later index shows the
        // button.
        showFloatButton.value =
            scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > itemHeightValue.intValue
    }
}
