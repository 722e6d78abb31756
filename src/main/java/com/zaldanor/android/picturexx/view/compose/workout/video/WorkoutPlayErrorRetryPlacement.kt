/*
 * Defers positioning to the measurer when invoked in a placement scope.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class WorkoutPlayErrorRetryPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // placeableMap must already hold a Placeable for each measurable, so measuring has to
        // finish before this runs.
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
