/*
 * Constraint lambda that pins a composable's bottom edge to its parent's bottom edge.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
