/*
 * A file-private single-method interface returning a Float offset, implementable as a lambda.
 */
package com.zaldanor.android.picturexx.view.compose.widget

private fun interface ScrolledOffset {

    fun offset(): Float
}
