/*
 * Click handler whose invocation does nothing at all with the view.
 */
package com.zaldanor.android.picturexx.view.home

import android.view.View

object MejorHomeFragmentNoOpClick : (View) -> Unit {
    override fun invoke(v: View) {}
}
