/*
 * Stretches a composable to the parent's full height and to the video reference's start-to-end
 * span, overlaying that video's column.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VideoLinkConstraints(
    private val video: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(video.start)
            end.linkTo(video.end)
            // fillToConstraints makes the size follow the links above rather than the content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }

}
