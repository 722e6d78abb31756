/*
 * Observes the view model's sheet state and shows the matching sheet inside a full-size box, or
 * nothing when the state is null or of another kind. Each sheet reports its closing back through
 * vm.sendWorkoutPlayUiEvent, so the view model decides the next sheet state. The rest-time sheet
 * also stores a chosen time in PersistData.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.sheet.RestTimeAfterChangeSheet
import com.zaldanor.android.picturexx.view.compose.sheet.RestTimeConfigSheet
import com.zaldanor.android.picturexx.view.compose.sheet.VideoMusicSettingSheet
import com.zaldanor.android.picturexx.vm.WorkoutPlaySheetUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

@Composable
fun WorkoutVideoSheetContainer(vm: WorkoutVideoViewModel) {
    // The value is null until the LiveData emits, and the else branch below then renders an empty
    // box.
    val sheetState = vm.workoutPlaySheetUiState.observeAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when (sheetState.value) {
            is WorkoutPlaySheetUiState.WorkoutPlayRestTimeConfigSheet -> {
                // The initial time comes from the state's initialTime and falls back to
                // UserProfileManager.restTime when that is null.
                RestTimeConfigSheet(
                    restTime = (sheetState.value as? WorkoutPlaySheetUiState.WorkoutPlayRestTimeConfigSheet)?.initialTime
                        ?: UserProfileManager.restTime,
                    onDismissRequest = { afterTime ->
                        vm.sendWorkoutPlayUiEvent(
                            WorkoutPlayUiEvent.RestTimeConfigSheetCloseClicked(
                                afterTime != null
                            )
                        )
                        afterTime?.let {
                            // A null afterTime sends the event with false and stores nothing. A
                            // value such as 30 sends true and then saves 30 under this key, after
                            // the event has been sent.
                            PersistData.set("key_user_reset_rest_time", it)
                        }
                    }
                )
            }

            is WorkoutPlaySheetUiState.WorkoutPlayRestTimeAfterChangeSheet -> {
                RestTimeAfterChangeSheet {
                    vm.sendWorkoutPlayUiEvent(
                        WorkoutPlayUiEvent.RestTimeAfterChangeSheetCloseClicked
                    )
                }
            }
            is WorkoutPlaySheetUiState.WorkoutPlayBgmSettingSheet -> {
                val planType = vm.actionDataWrapper.planType
                // The first callback argument is ignored. isSoundOpen is passed on as bgmEnabled
                // and isMusicOpen as bgmChanged.
                VideoMusicSettingSheet(planType) { _, isSoundOpen, isMusicOpen ->
                    vm.sendWorkoutPlayUiEvent(
                        WorkoutPlayUiEvent.VideoBgmSettingSheetDismissed(
                            bgmEnabled = isSoundOpen,
                            bgmChanged = isMusicOpen
                        )
                    )
                }
            }
            else -> {}
        }
    }
}
