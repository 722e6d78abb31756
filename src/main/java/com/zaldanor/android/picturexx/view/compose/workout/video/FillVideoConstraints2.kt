/*
 * Constraint lambda that stretches content from the parent's top to its bottom, with its start and
 * end edges tied to the passed video reference.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillVideoConstraints2(private val video: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(video.start)
        p1.end.linkTo(video.end)

        // Both dimensions use fillToConstraints, so the final size comes from the four links above
        // rather than from the content.
        p1.height = Dimension.fillToConstraints
        p1.width = Dimension.fillToConstraints
    }
}
