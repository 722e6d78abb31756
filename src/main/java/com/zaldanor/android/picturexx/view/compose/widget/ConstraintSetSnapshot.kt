/*
 * Snapshots the layout's current constraints: the first snapshot seeds both the start and end
 * states, and later ones are offered to the channel for a consumer.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit {
    override fun invoke() {
        val constrainSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, no baseline exists yet.
        if (start.value == null || end.value == null) {
            start.value = constrainSet
            end.value = start.value
        } else {
            channel.trySend(constrainSet)
        }
    }
}
