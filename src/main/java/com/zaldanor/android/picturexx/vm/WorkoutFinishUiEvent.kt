/*
 * The set of user actions the workout-complete screen reports to its view model through sendEvent.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutFinishUiEvent {
    data object WellDoneScreenShowed : WorkoutFinishUiEvent()
    data object WellDoneFinishClicked : WorkoutFinishUiEvent()
    data object TryOnceMoreClicked : WorkoutFinishUiEvent()
    data object MeasureHeartRateClicked : WorkoutFinishUiEvent()
    data object WellDoneScreenDismissed : WorkoutFinishUiEvent()
}
