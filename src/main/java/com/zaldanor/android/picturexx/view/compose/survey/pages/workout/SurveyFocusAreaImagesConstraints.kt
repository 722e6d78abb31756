/*
 * Constraint block that places a view to the right of the images reference. The view stretches to
 * the parent end and matches the images' vertical extent.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SurveyFocusAreaImagesConstraints(
    private val images: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {

    /**
     * Linking top and bottom to the images with fillToConstraints makes the height equal to the
     * images' height.
     */
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(images.end)
        end.linkTo(parent.end)
        top.linkTo(images.top)
        bottom.linkTo(images.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
