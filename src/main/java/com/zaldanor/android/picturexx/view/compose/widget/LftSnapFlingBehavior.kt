package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/** Fling behaviour of the app's wheel pickers and rulers: a fling ends with an item at [snapPosition]. */
@Composable
fun rememberLftSnapFlingBehavior(
    lazyListState: LazyListState,
    snapPosition: SnapPosition = SnapPosition.Center,
): FlingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState, snapPosition = snapPosition)
