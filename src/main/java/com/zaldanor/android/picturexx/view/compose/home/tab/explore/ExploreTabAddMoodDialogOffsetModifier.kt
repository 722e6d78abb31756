/*
 * Produces a Density lambda that reads the animated Offset's current value each time it is invoked
 * and converts it to whole pixels.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * toInt truncates toward zero, so -300.7f becomes -300.
 */
private fun ExploreTabAddMoodDialogOffsetModifier(animationOffset: Animatable<Offset, AnimationVector2D>): Density.() -> IntOffset = {
    IntOffset(
        animationOffset.value.x.toInt(),
        animationOffset.value.y.toInt(),
    )
}
