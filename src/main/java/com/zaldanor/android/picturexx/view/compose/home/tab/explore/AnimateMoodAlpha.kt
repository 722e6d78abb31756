/*
 * Suspends while fading the alpha Animatable to 0 over raiseTime milliseconds with tween's default
 * easing, and returns once the fade completes.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateMoodAlpha(
    animationAlpha: Animatable<Float, AnimationVector1D>,
    raiseTime: Int,
) {
    animationAlpha.animateTo(
        0f,
        tween(raiseTime),
    )
}
