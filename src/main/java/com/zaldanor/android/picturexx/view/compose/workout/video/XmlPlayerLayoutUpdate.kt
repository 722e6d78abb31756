/*
 * Each invocation wraps a clone of the layout scope's container object in a raw constraint set,
 * which goes either to the start and end states or to the channel.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

private class XmlPlayerLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val set: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are pushed through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states then refer to the same set instance.
            end.value = start.value
        } else {
            // trySend never suspends; a full or closed channel drops the set.
            channel.trySend(set)
        }
    }
}
