/*
 * Key function that discards its input and always yields null.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private object NullItemKey : (Any?) -> Any? {
  override operator fun invoke(it: Any?): Any? = null
}
