/*
 * Jumps a lazy list to its first item at once, without animation.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scroll to top
 */
private suspend fun scrollToTop(scrollState: LazyListState) {
    scrollState.scrollToItem(0)
}
