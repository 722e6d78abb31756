/*
 * On disposal, removes the given observer from the owner's lifecycle, so it receives no more
 * lifecycle events after the effect is disposed.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }

}
