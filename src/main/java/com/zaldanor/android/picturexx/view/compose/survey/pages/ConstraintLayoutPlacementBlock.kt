/*
 * Placement step of a ConstraintLayout: when run in a PlacementScope, it hands the captured
 * measurables and their measured placeables to the measurer, which places them.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacementBlock(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope that Measurer2 provides, so it can be
        // called only with the measurer as receiver.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
