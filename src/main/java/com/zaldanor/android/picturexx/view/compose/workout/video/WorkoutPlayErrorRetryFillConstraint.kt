/*
 * Links every edge of a child to the parent so it spans the whole layout.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WorkoutPlayErrorRetryFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Without fillToConstraints, height would come from the child's own measurement and
            // the top and bottom links would only centre it.
            height = Dimension.fillToConstraints
        }
    }
}
