/*
 * Acts as a placement step. When called with a placement scope, it passes that scope, the
 * measurables and their measured placeables to the measurer's performLayout, which positions them.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class GlDatePickerConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) {
        measurer.performLayout(
            placementScope,
            measurables,
            placeableMap
        )
    }
}
