/*
 * Converts each emitted list of visible items into a selected index passed to onValueChange. At
 * the end of the list it reports the last index, at the start it reports 0, and otherwise it
 * reports the index of the item whose offset is closest to zero.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

internal class GlLazyScaleRulerScrollCollector(
    private val listState: LazyListState,
    private val onValueChange: (Int) -> Unit,
    private val halfRulerSizeDp: MutableState<Dp>,
    private val totalCount: MutableIntState
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // Nothing is reported for an empty list or before the ruler size is positive.
        if (value.isEmpty() || halfRulerSizeDp.value <= 0.dp) return
        when {
            // The forward check runs first, so a list that cannot scroll either way reports
            // totalCount - 1.
            !listState.canScrollForward -> onValueChange(totalCount.intValue - 1)
            !listState.canScrollBackward -> onValueChange(0)
            else -> {
                // With offsets -30, 10 and 50, the item at 10 is chosen; on a tie, minByOrNull
                // keeps the first item in the list.
                value.minByOrNull {
                    abs(it.offset)
                }?.let {
                    onValueChange(it.index)
                }
            }
        }
    }
}
