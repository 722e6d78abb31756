/*
 * Constraint lambda that spans the full parent height and matches the given video reference's
 * horizontal edges, so the constrained content covers the video's column.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillVideoConstraints(private val video: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(video.start)
        p1.end.linkTo(video.end)

        // fillToConstraints makes the size follow the linked edges; without it the links would
        // only position content at its own wrapped size.
        p1.height = Dimension.fillToConstraints
        p1.width = Dimension.fillToConstraints
    }
}
