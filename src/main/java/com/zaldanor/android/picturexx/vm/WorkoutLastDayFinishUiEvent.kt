/*
 * The user actions reported from the final-day completion screen: it being shown, requesting a new
 * plan, and finishing.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutLastDayFinishUiEvent {
    data object FinishScreenShowed : WorkoutLastDayFinishUiEvent()
    data object FinishScreenGetNewPlanClicked : WorkoutLastDayFinishUiEvent()
    data object FinishScreenFinishClicked : WorkoutLastDayFinishUiEvent()
}
