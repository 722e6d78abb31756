/*
 * Anchors a child to the parent's top, start and end; with its bottom unlinked, the child keeps
 * its measured height.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope

internal object WorkoutPlayErrorRetryTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
