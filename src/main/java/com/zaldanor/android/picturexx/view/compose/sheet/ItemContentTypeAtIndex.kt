/*
 * Adapts an item-based content-type function to an index-based one by looking the index up in
 * items.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private class ItemContentTypeAtIndex(private val contentType: (Any?) -> Any?, private val items: Array<Any?>) :
    (Int) -> Any? {
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
