/*
 * Disposal result that detaches a lifecycle observer from its owner's lifecycle, so the observer
 * stops receiving events once the effect is disposed.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class RemoveLifecycleObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
