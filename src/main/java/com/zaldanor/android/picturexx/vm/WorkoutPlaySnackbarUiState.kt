/*
 * Sealed snackbar states: none, like or dislike, each a data object without fields.
 */
package com.zaldanor.android.picturexx.vm

sealed class WorkoutPlaySnackbarUiState {
    data object WorkoutPlaySnackbarNone : WorkoutPlaySnackbarUiState()
    data object WorkoutPlayLikeSnackbar : WorkoutPlaySnackbarUiState()
    data object WorkoutPlayDislikeSnackbar : WorkoutPlaySnackbarUiState()
}
