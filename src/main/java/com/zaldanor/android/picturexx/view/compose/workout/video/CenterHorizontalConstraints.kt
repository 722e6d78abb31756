/*
 * Constrains a composable to the parent's top edge and centres it horizontally within the parent.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.constraintlayout.compose.ConstrainScope

private object CenterHorizontalConstraints : (ConstrainScope) -> Unit {

    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }

}
