/*
 * Scrolls a lazy grid back to today's exercise, reading the stored index and the orientation flag
 * from shared Compose state at the moment it is called.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class ScrollToTodayExerciseAction(
    private val todayExerciseIndex: MutableIntState,
    private val gridState: LazyGridState,
    private val isLand: MutableState<Boolean>
) {

    /**
     * Suspends until the grid has scrolled, so callers must invoke it from a coroutine.
     */
    suspend fun scrollToToday() {
        // 获取数据经过转换后所在的index,即在列表中所显示的index
        val realIndex = getRealIndex(todayExerciseIndex.intValue, isLand.value)
        val first = realIndex
        // 滚动到今天
        gridState.scrollToItem(first)
    }
}
