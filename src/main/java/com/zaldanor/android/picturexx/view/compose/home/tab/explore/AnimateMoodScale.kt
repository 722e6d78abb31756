/*
 * Waits raiseTime milliseconds, then shrinks the scale Animatable to a third on an accelerating
 * curve over the remaining time, so it ends at animationDuration.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun animateMoodScale(
    animationScale: Animatable<Float, AnimationVector1D>,
    raiseTime: Int,
    animationDuration: Int,
) {
    delay(raiseTime.toLong())
    // For example, a duration of 1000 with a raiseTime of 300 gives a 700 ms tween.
    animationScale.animateTo(
        0.333f,
        tween(
            animationDuration - raiseTime,
            easing = CubicBezierEasing(0.64f, 0f, 1f, 1f),
        ),
    )
}
