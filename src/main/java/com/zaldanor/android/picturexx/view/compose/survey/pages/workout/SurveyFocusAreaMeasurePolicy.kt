/*
 * Measures the children of a constraint layout through Measurer2 against the given constraint set,
 * then hands the results to SurveyFocusAreaPlacement for positioning. Reading the two MutableState
 * values during measure makes Compose track them, so writing either one forces a new measure pass.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class SurveyFocusAreaMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet:ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var size: IntSize
        // Filled by performMeasure with each child's Placeable, then shared with the placement
        // block, which positions those same entries.
        val contentMap = mutableMapOf<Measurable, Placeable>()

        // track changes in the content changes e.g. visibility, recomposition of children
        // to trigger re-layout when needed
        contentTracker.value
        size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, contentMap, optimizationLevel)
        // Read after measuring so that a write to this state requests another layout pass.
        remeasureRequesterState.value

        return layout(size.width, size.height, placementBlock = SurveyFocusAreaPlacement(measurer, measurables, contentMap))
    }

}
