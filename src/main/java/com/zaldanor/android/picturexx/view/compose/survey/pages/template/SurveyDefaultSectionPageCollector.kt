package com.zaldanor.android.picturexx.view.compose.survey.pages.template

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears [needReverse] when not all items are visible, or when the last visible item
 * touches either edge of the viewport.
 */
internal class SurveyDefaultSectionPageCollector<T>(
    private val scrollState: LazyListState,
    private val needReverse: MutableState<Boolean>
) : FlowCollector<List<LazyListItemInfo>> {

    override suspend fun emit(value: List<LazyListItemInfo>) {
        // Fewer visible items than total means the list overflows the viewport.
        if (value.size < scrollState.layoutInfo.totalItemsCount) {
            needReverse.value = false
        } else {
            // An empty list gives null, and `== true` turns that into false.
            val lastItemVisible = value.lastOrNull()?.let {
                it.offset <= 0 || (it.offset + it.size) >= scrollState.layoutInfo.viewportEndOffset
            } == true
            // Writes only when the flag is set, so no state change is made when it is already
            // false.
            if (lastItemVisible && needReverse.value) {
                needReverse.value = false
            }
        }
    }
}
