/*
 * Builds a ConstraintLayout rule that pins an element's top to the given box's top and centers it
 * horizontally on that box.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ExploreTabAddMoodDialogBoxTopConstraint(box: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(box.top)
    centerHorizontallyTo(box)
}
