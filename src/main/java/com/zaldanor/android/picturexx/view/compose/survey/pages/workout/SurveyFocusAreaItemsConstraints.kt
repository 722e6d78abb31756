/*
 * Constraint block that fills the horizontal gap between the parent start and the start of the
 * items reference.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SurveyFocusAreaItemsConstraints(
    private val items: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        end.linkTo(items.start)
        // Only horizontal links are set here, so the width spans from the parent start to the
        // items' start edge.
        width = Dimension.fillToConstraints
    }
}
