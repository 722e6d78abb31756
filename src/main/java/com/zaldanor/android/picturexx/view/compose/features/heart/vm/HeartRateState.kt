/*
 * UI state for a heart-rate measurement: idle, analyzing with progress and an optional reading, or
 * a final result.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

sealed class HeartRateState {

    data object Idle : HeartRateState()

    data class Result(
        val heartRate: Int,
    ) : HeartRateState()

    data class Analyzing(
        val heartRate: Int? = null,
        val process: Float,
    ) : HeartRateState()
}
