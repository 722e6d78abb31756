/*
 * Invoking this action sends the VideoPlayingHorizontalActionDismissTimeOut event to the video
 * view model; it holds no state, and each call sends the event again.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

private class DismissTimeOutAction(
    private val vm: WorkoutVideoViewModel
) : () -> Unit {

    override fun invoke() {
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalActionDismissTimeOut)
    }

}
