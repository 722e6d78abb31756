/*
 * Snapshots the current constraints of a ConstraintLayout scope each time it is invoked. The first
 * snapshot fills both the start and end states; once both are set, later snapshots go to the
 * channel instead.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null) {
            if (end.value != null) {
                // trySend does not suspend, so a snapshot is not delivered if the channel cannot
                // take it at that moment.
                channel.trySend(rawConstraintSet)
                return
            }
        }
        start.value = rawConstraintSet
        // Start and end hold the same snapshot after this step.
        end.value = start.value
    }
}
