/*
 * Function object that hands any key to the library's defaultContentKey and returns its result
 * unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import androidx.navigation3.runtime.defaultContentKey

object LazyFitNav3KtLazyFitHomeTabNavHost3Lambda10InlinedEntryDefault4 : (Any) -> Any {
    override fun invoke(key: Any): Any = defaultContentKey(key)
}
