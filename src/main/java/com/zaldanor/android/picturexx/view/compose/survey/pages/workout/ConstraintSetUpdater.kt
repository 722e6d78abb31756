/*
 * Captures the current ConstraintLayout state as a RawConstraintSet each time it is invoked. The
 * first capture seeds both the start and end states; later captures are pushed into the channel
 * for a consumer.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>

) : () -> Unit {

    override fun invoke() {
        // Cloning the container object keeps this snapshot separate from later layout changes.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, the start and end states are both seeded with the same
        // snapshot.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is not checked here.
            channel.trySend(element = constraintSet)
        }
    }
}
