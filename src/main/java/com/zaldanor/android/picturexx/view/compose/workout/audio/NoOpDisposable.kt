/*
 * Effect cleanup with an empty dispose, for effects needing no teardown.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {

    override fun dispose() {
        // NoOp
    }
}
