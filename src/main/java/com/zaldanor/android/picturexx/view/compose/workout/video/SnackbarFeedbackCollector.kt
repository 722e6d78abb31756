/*
 * Collects snackbar UI state emissions and, when the current dialog state is a like or dislike
 * snackbar, shows a thank-you feedback snackbar. Each emit suspends until that snackbar leaves the
 * screen, so further emissions wait. A dismissal is reported back to the view model read from the
 * mutable state at that moment.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.WorkoutPlaySnackbarUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.app.ResUtils

import kotlinx.coroutines.flow.FlowCollector

private class SnackbarFeedbackCollector<T>(
    private val snackbarHostState: SnackbarHostState,
    private val dialogUiState: State<WorkoutPlaySnackbarUiState>,
    private val vm: MutableState<WorkoutVideoViewModel>
) : FlowCollector<WorkoutPlaySnackbarUiState> {

    override suspend fun emit(value: WorkoutPlaySnackbarUiState) {
        // The current dialog state decides whether feedback is shown, not the emitted value
        val showFeedback = when (dialogUiState.value) {
            is WorkoutPlaySnackbarUiState.WorkoutPlayLikeSnackbar,
            WorkoutPlaySnackbarUiState.WorkoutPlayDislikeSnackbar -> {
                true
            }
            else -> {
                false
            }
        }
        if (showFeedback) {
            val content = ResUtils.getString(R.string.lft_video_feedback_thanks)
            // Suspends here until the snackbar is dismissed or its action is performed, then
            // returns which one happened.
            val snackbarResult = snackbarHostState.showSnackbar(content)
            when (snackbarResult) {
                SnackbarResult.ActionPerformed -> {
                    // DO NOTHING
                }
                SnackbarResult.Dismissed -> {
                    // The view model is read at dismissal time, so a replaced instance receives
                    // the event.
                    vm.value
                        .sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingSnackbarDismissed)
                }
            }
        }
    }

}
