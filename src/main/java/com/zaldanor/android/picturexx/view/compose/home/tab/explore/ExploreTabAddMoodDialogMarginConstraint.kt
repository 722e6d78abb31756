/*
 * Builds a ConstraintLayout rule that places an element margin below the given box's top edge,
 * horizontally centered on that box.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ExploreTabAddMoodDialogMarginConstraint(
    box: ConstrainedLayoutReference,
    margin: Dp,
): ConstrainScope.() -> Unit = {
    top.linkTo(box.top, margin = margin)
    centerHorizontallyTo(box)
}
