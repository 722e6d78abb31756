/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private object NullItemContentType : (Any?) -> Any? {
  override operator fun invoke(it: Any?): Any? = null
}
