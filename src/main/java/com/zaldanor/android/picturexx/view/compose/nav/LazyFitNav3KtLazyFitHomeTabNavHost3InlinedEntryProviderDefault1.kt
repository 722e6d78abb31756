/*
 * Fallback entry provider: any key it receives makes error throw an IllegalStateException naming
 * that key, so keys that reach it stop with an exception.
 */
package com.zaldanor.android.picturexx.view.compose.nav

object LazyFitNav3KtLazyFitHomeTabNavHost3InlinedEntryProviderDefault1 : (Any) -> Nothing {
    override fun invoke(key: Any): Nothing = error("Unknown screen $key")
}
