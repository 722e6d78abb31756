/*
 * Places a focus-area element in the space to the right of the images reference, out to the
 * parent's end, with top and bottom aligned to the images. fillToConstraints makes it fill that
 * whole span in both directions.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SurveyFocusAreaImagesConstraint(
    private val images: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(images.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(images.top)
        scope.bottom.linkTo(images.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
