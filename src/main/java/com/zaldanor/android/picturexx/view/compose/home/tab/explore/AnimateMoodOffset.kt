/*
 * Moves the offset Animatable along a keyframed path: from the origin it rises to 300px up by
 * raiseTime on a decelerating curve, then speeds up as it heads to sub, arriving at
 * animationDuration. The call suspends until the whole path has finished.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.geometry.Offset

internal suspend fun animateMoodOffset(
    animationOffset: Animatable<Offset, AnimationVector2D>,
    sub: Offset,
    animationDuration: Int,
    raiseTime: Int,
) {
    animationOffset.animateTo(
        sub,
        keyframes {
            // Keyframe times are milliseconds within this duration, so the rise peak falls inside
            // the path only when raiseTime is between 0 and animationDuration.
            durationMillis = animationDuration
            val easeDecelerateInterpolator: Easing = CubicBezierEasing(0.02f, 0.55f, 0.58f, 1f)
            val easeAccelerateInterpolator: Easing = CubicBezierEasing(0.64f, 0f, 1f, 1f)
            // Rise 300px above the start, then fall towards the target offset.
            Offset(0f, 0f) at 0 using easeDecelerateInterpolator
            Offset(
                0f,
                -300f
            ) at raiseTime using easeAccelerateInterpolator
            sub at animationDuration
        },
    )
}
