/*
 * Constraint lambda that pins a composable to the parent's top and centers it horizontally within
 * the parent.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope

internal object TopAndCenterHorizontally : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.centerHorizontallyTo(p1.parent)
    }
}
