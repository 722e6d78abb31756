/*
 * The single state variant published by the workout-complete screen's view model.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutFinishUiState {
    data class WellDoneTrainResult(
        val exerciseCount: Int,
        val kcal: Long,
        val time: Int,
        val showTryOnceMore: Boolean
    ) : WorkoutFinishUiState()
}
