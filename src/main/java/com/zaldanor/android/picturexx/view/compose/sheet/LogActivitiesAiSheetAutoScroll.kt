/*
 * Scrolls a lazy list toward its end after a 300 ms wait for layout.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * 自动滚动列表到底部
 */
internal suspend fun autoScrollList(listState: LazyListState) {
    // 等待列表渲染
    delay(300)
    
    // 滚动到底部
    repeat(4) {
        // Each of the four steps moves 2000 pixels, at most 8000 in total, and is skipped once the
        // end is reached.
        if (listState.canScrollForward) {
            listState.scrollBy(2000f)
        }
        delay(100)
    }
}
