/*
 * Turns an index into a list key by passing the index and its item to the supplied key function.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

internal class WorkoutPrintableGuideListKey(private val key: (index: Int, item: PrintableGuideItem) -> Any, private val items: List<PrintableGuideItem>): Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
