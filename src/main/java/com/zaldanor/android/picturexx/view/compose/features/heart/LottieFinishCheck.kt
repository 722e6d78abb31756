/*
 * Stops Lottie playback once the animation state reports progress of 1 or more, by clearing the
 * shared play flag.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimationState

internal fun checkLottieFinished(animationLottieState: LottieAnimationState, playLottie: MutableState<Boolean>) {
    val progress = animationLottieState.progress
    if (progress >= 1f) {
        playLottie.value = false
    }
}
