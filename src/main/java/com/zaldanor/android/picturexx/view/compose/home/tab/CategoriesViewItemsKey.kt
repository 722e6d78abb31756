/*
 * Supplies a grid item's key by calling key with the index and items[index].
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

class CategoriesViewItemsKey(
    private val key: Function2<(Int), (Any?), Any>,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
