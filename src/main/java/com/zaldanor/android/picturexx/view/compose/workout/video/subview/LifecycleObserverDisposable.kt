/*
 * Serves as a DisposableEffect result that, when the effect is disposed, detaches the given
 * observer from the owner's lifecycle so it stops receiving events.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
