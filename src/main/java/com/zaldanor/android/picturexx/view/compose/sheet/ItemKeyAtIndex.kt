/*
 * Maps an index to a key by applying key to items at that index.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private class ItemKeyAtIndex(private val key: (Any?) -> Any, private val items: Array<Any?>) : (
    Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
