/*
 * Places a measured constraint layout by handing the stored measurables and placeables to
 * Measurer2.performLayout within the placement scope it receives.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.annotation.SuppressLint
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

@SuppressLint("RestrictedApi")
internal class SurveyFocusAreaPlacement
constructor(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            with(measurer) {
                // Runs inside the scope, so the measurer can use its placement functions.
                performLayout(measurables, placeableMap)
            }
        }
    }

}
