/*
 * Sealed set of sheet states for workout play, with WorkoutPlaySheetNone as the no-sheet case.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutPlaySheetUiState {
    data object WorkoutPlaySheetNone : WorkoutPlaySheetUiState()
    data object WorkoutPlayBgmSettingSheet : WorkoutPlaySheetUiState()
    data object WorkoutPlayRestTimeAfterChangeSheet : WorkoutPlaySheetUiState()
    /**
     * The only variant holding data; equality compares initialTime.
     */
    data class WorkoutPlayRestTimeConfigSheet(val initialTime: Int) : WorkoutPlaySheetUiState()
}
