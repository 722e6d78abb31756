/*
 * Builds one lazy-list row by looking up the item at the given index and drawing it as a
 * PrintableGuideListItem, which also receives that index and the shared click callback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class WorkoutPrintableGuideListItemContent(private val items: List<PrintableGuideItem>, private val onPrintableGuideItemClicked: (String, Int) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        com.zaldanor.android.picturexx.view.compose.home.tab.PrintableGuideListItem(
            item,
            index,
            onPrintableGuideItemClicked
        )

    }
}
