/*
 * Constraint block that centers an element horizontally and vertically in its parent.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.constraintlayout.compose.ConstrainScope

private val ExploreTabAddMoodDialogCenterToParent: ConstrainScope.() -> Unit = {
    centerTo(parent)
}
