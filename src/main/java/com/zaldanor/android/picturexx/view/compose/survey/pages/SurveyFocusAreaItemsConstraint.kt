/*
 * Stretches an element from the parent's start to the start of the items reference. Only the width
 * fills that span; the height and vertical links keep their defaults.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SurveyFocusAreaItemsConstraint(
    private val items: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(items.start)
        scope.width = Dimension.fillToConstraints
    }
}
