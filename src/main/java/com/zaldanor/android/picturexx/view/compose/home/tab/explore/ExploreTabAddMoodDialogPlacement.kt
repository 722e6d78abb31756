/*
 * Wraps a Measurer2 as a placement callback that lays out the given measurables when invoked with
 * a placement scope.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ExploreTabAddMoodDialogPlacement constructor(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>

) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(
        scope: Placeable.PlacementScope
    ) {
        // Uses the placeables in placeableMap, so measuring must already be done when this runs.
        measurer.performLayout(scope, measurables,
            placeableMap)
    }
}
