/*
 * Wraps a placement step as a function object. When called with a placement scope, it passes the
 * stored measurables and their measured placeables to the measurer's performLayout.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class WorkoutVideoPlayerViewLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(
            scope,
            measurables,
            placeableMap
        )
    }
}
