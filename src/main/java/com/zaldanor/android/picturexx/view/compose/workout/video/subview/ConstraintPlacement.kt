/*
 * Wraps a constraint layout pass as a placement lambda: when invoked inside a placement scope, it
 * hands the measurables and their measured placeables to the measurer for positioning.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
