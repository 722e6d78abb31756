/*
 * Cleanup for a DisposableEffect that removes the lifecycle observer, so it stops getting
 * lifecycle events after the effect leaves composition.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActionExplainSheetDisposable2(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
