/*
 * Restarts Lottie playback whenever the analysis progress changes, and remembers the last seen
 * value so that repeated calls with unchanged progress do nothing.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateState

internal fun syncLottieProgress(heartRateState: State<HeartRateState>, lastProgressState: MutableState<Float>, playLottie: MutableState<Boolean>) {
    // Any state other than Analyzing counts as progress 1f.
    val process = (heartRateState.value as? HeartRateState.Analyzing)?.process ?: 1f
    if (process != lastProgressState.value) {
        playLottie.value = true
        lastProgressState.value = (heartRateState.value as? HeartRateState.Analyzing)?.process ?: 1f
    }
}
