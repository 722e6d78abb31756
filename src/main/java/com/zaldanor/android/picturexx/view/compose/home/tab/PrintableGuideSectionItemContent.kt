/*
 * Adapts a list of printable guide items into a lazy-list item body that draws each entry as a
 * PrintableGuideCard.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PrintableGuideSectionItemContent(private val items: List<PrintableGuideItem>, private val onPrintableGuideItemClicked: (String, Int) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]

        com.zaldanor.android.picturexx.view.compose.home.tab.PrintableGuideCard(
            item,
            index,
            onPrintableGuideItemClicked
        )

    }
}
