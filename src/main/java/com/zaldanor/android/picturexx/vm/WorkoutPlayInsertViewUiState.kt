/*
 * Sealed set of states for a view shown over workout play, so a when over it can cover every case
 * with no else branch. All but one are data objects, compared by identity.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutPlayInsertViewUiState {
    data object WorkoutPlayInsertViewNone : WorkoutPlayInsertViewUiState()
    data object GetReadyView : WorkoutPlayInsertViewUiState()

    data object PrepareCountDown : WorkoutPlayInsertViewUiState()

    /**
     * The only state with data. Two instances are equal only when originalRestTime matches, so
     * each new rest value is a distinct state.
     */
    data class RestCountDown(val originalRestTime: Int) : WorkoutPlayInsertViewUiState()


    data object PrepareAnimation : WorkoutPlayInsertViewUiState()

    data object WorkoutPlayDownloading : WorkoutPlayInsertViewUiState()

    data object WorkoutPlayDownloadError : WorkoutPlayInsertViewUiState()

    data object VideoFinishTip : WorkoutPlayInsertViewUiState()

    data object VideoPlayingHorizontalVideoErrorAction : WorkoutPlayInsertViewUiState()

    data object WorkoutPlayDislikeDialog : WorkoutPlayInsertViewUiState()
}
