/*
 * Returns null as every item's content type after reading items[index], which throws when index is
 * out of range.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

class PrintableGuideItemsType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
