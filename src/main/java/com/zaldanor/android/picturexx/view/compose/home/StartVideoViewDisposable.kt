/*
 * Cleanup result for a disposable effect: on dispose it removes the given observer from the given
 * owner's lifecycle, so that observer receives no further lifecycle events.
 */
package com.zaldanor.android.picturexx.view.compose.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class `HomeScreenKt$StartVideoView$lambda$47$lambda$46$$inlined$onDispose$1` constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
