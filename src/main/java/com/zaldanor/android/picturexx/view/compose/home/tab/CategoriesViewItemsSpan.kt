/*
 * Supplies a staggered grid item's span by calling span with the index and the item at that index,
 * and an index outside items throws.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class CategoriesViewItemsSpan(
    private val span: Function2<(Int), (Any?), StaggeredGridItemSpan>,
    private val items: List<Any?>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        return span(index, items[index])
    }
}
