package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * (0, 0) stands for "not captured", so a center exactly at the window origin is recorded again on
 * every layout.
 */
private fun ExploreTabAddMoodDialogCenterCapture(moodCenterPosition: MutableState<Offset>): (coordinates: LayoutCoordinates) -> Unit = { coordinates ->
    // Only record the center in window coordinates the first time it is laid out.
    if (moodCenterPosition.value.x == 0f && moodCenterPosition.value.y == 0f) {
        moodCenterPosition.value = coordinates.boundsInWindow().center
    }
}
