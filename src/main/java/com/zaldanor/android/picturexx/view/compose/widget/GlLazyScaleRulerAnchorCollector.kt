/*
 * Tracks where an anchor item sits relative to a lazy list's visible window and stores the result
 * as a dp offset in anchorOffsetMaskSize. Each emission re-reads the visible items. An anchor past
 * the last visible item gives minus half the ruler size. One before the first gives plus half. A
 * visible anchor gives its negated offset, and a null anchor leaves the state unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GlLazyScaleRulerAnchorCollector(
    private val listState: LazyListState,
    private val anchorIndex: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val halfRulerSizeDp: MutableState<Dp>,
    private val anchorOffsetMaskSize: MutableState<Dp>,
    private val density: Density
) : FlowCollector<Int> {
    /**
     * The emitted value is never read; an emission only triggers a fresh look at the list's
     * layout.
     */
    override suspend fun emit(value: Int) {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        when (val index = anchorIndex.value) {
            null -> return
            else -> {
                // With no visible items these fallbacks make both comparisons below false, so the
                // else branch finds nothing and sets 0.dp.
                val visibleLastIndex = visibleItems.lastOrNull()?.index ?: Int.MAX_VALUE
                val visibleFirstIndex = visibleItems.firstOrNull()?.index ?: Int.MIN_VALUE
                when {
                    visibleLastIndex < index -> anchorOffsetMaskSize.value =
                        -halfRulerSizeDp.value
                    visibleFirstIndex > index -> anchorOffsetMaskSize.value =
                        halfRulerSizeDp.value
                    else -> {
                        visibleItems.firstOrNull {
                            it.index == index
                        }?.let {
                            anchorOffsetMaskSize.value = with(density) {
                                // An item 24 px past the list start at density 2 becomes 12.dp,
                                // stored as -12.dp.
                                it.offset.toDp() * -1
                            }
                        } ?: kotlin.run {
                            anchorOffsetMaskSize.value = 0.dp
                        }
                    }
                }
            }
        }
    }
}
