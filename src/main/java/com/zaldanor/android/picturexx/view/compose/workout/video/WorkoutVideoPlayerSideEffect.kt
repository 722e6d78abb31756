/*
 * Captures a copy of the scope's constraint container as a RawConstraintSet on each call and
 * routes it into the start and end states or onto the channel.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class WorkoutVideoPlayerSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The first set becomes both start and end; later sets go through the channel.
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends; if the channel cannot take the set, the failed result is
        // ignored.
        if (start.value != null && end.value != null) channel.trySend(set) else {
            start.value = set
            // Both states then refer to the same instance.
            end.value = start.value
        }
    }
}
