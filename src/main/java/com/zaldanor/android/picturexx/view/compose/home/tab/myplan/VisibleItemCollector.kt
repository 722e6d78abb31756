/*
 * Reacts to each emitted value by rereading the grid's layout, recording the orientation-adjusted
 * first visible index and updating showBackToToday relative to today's displayed index. The
 * emitted value itself is ignored. The showBackToToday update runs in a coroutine launched on the
 * given scope rather than directly inside emit.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class VisibleItemCollector(
    private val gridState: LazyGridState,
    private val visibleItemIndex: MutableIntState,
    private val todayExerciseIndex: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val isLand: MutableState<Boolean>,
    private val showBackToToday: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val index = gridState.firstVisibleItemIndex
        // Stores getFixedIndex of the raw first visible index, adjusted for orientation, while the
        // raw index is kept for the comparison below.
        visibleItemIndex.intValue = getFixedIndex(index, isLand.value)
        //第一个可见item的index大于今天的index的时候，当前计划未完成则为1，否则为0；
        //否则判断最后一个可见item的index，小于today index 的时候为-1，其他情况为0
        val realIndex = getRealIndex(todayExerciseIndex.intValue, isLand.value)
        coroutineScope.launch {
            if (index > realIndex) {
                showBackToToday.intValue = if (ExerciseHistoryManager.hasCompleteInCurPlanSettingsId) 0 else 1
            } else {
                // When no items are laid out, lastOrNull gives null and showBackToToday keeps its
                // previous value.
                val lastIndex = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
                if (lastIndex != null) {
                    val last = lastIndex.index
                    showBackToToday.intValue = if (last < realIndex) -1 else 0
                }
            }
        }
    }
}
