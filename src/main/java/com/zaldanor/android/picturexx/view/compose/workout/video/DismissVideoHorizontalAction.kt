/*
 * Callback that, when invoked, tells the view model that the horizontal action shown during video
 * playback has timed out.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

internal class DismissVideoHorizontalAction(private val vm: WorkoutVideoViewModel) : () -> Unit {
    override fun invoke() {
        vm.sendWorkoutPlayUiEvent(
            WorkoutPlayUiEvent.VideoPlayingHorizontalActionDismissTimeOut
        )
    }
}
