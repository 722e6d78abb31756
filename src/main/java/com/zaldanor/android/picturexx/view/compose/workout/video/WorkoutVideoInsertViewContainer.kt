/*
 * Chooses the single overlay drawn over the workout video from the insert-view state held by
 * WorkoutVideoViewModel. The composable observes that LiveData, so each new state recomposes the
 * Box and swaps its child. Every child receives the same ViewModel, which is where it reads its
 * data and sends user actions. When there is no value yet (null), or the value matches no branch,
 * the Box stays empty and nothing covers the video.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertDislikeFeedbackView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertDownloadErrorView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertDownloadView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertFinishRetainView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertGetReadyView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertPrepareCountDownView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertPrepareSkippableView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.InsertRestView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalVideoErrorActionView
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

@Composable
fun WorkoutVideoInsertViewContainer(
    vm: WorkoutVideoViewModel
) {
    // observeAsState with no initial value gives null until the LiveData has emitted, which falls
    // to the empty else branch.
    val workoutPlayInsertViewUiState by vm.workoutPlayInsertViewUiState.observeAsState()

    // fillMaxSize with TopStart alignment gives each overlay the whole area and anchors any
    // smaller child to the top-left corner.
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        // Because the state is a delegated property it cannot be smart-cast, so the rest branch
        // casts again with as? and uses UserProfileManager.restTime when that expression is null.
        when (workoutPlayInsertViewUiState) {

            is WorkoutPlayInsertViewUiState.PrepareAnimation -> {
                // Both prepare states pass a raw resource for the child to play; only the resource
                // and the view differ between them.
                InsertPrepareSkippableView(vm, R.raw.get_ready_start)
            }

            is WorkoutPlayInsertViewUiState.PrepareCountDown -> {
                InsertPrepareCountDownView(vm, R.raw.prepare_count_down)
            }

            is WorkoutPlayInsertViewUiState.RestCountDown -> {
                //休息
                InsertRestView(
                    vm,
                    (workoutPlayInsertViewUiState as? WorkoutPlayInsertViewUiState.RestCountDown)?.originalRestTime
                        ?: UserProfileManager.restTime
                )
            }

            is WorkoutPlayInsertViewUiState.VideoFinishTip -> {
                InsertFinishRetainView(vm)
            }

            is WorkoutPlayInsertViewUiState.VideoPlayingHorizontalVideoErrorAction -> {
                VideoPlayingHorizontalVideoErrorActionView(vm)
            }

            is WorkoutPlayInsertViewUiState.WorkoutPlayDislikeDialog -> {
                InsertDislikeFeedbackView(vm)
            }

            is WorkoutPlayInsertViewUiState.GetReadyView -> {
                InsertGetReadyView(vm)
            }

            is WorkoutPlayInsertViewUiState.WorkoutPlayDownloading -> {
                // Downloading and download-error are separate states, so a failure replaces the
                // progress view instead of stacking on top of it.
                InsertDownloadView(vm)
            }

            is WorkoutPlayInsertViewUiState.WorkoutPlayDownloadError -> {
                InsertDownloadErrorView(vm)
            }

            else -> {}
        }
    }

}
