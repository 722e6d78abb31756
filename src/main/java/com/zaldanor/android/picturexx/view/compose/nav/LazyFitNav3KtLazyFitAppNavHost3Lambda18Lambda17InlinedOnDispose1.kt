/*
 * Cleanup result for a Compose DisposableEffect that keeps a lifecycle owner and an observer
 * together; when the effect leaves composition or restarts, dispose detaches that observer so it
 * stops getting lifecycle events.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Removes the observer from the owner's lifecycle when disposed. */
class LazyFitNav3KtLazyFitAppNavHost3Lambda18Lambda17InlinedOnDispose1(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Removes the same observer instance given to the constructor, so the caller must pass the one
     * it registered.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
