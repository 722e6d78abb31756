/*
 * Declares the serializable Navigation 3 keys for the video workout flow: four destinations in one
 * sealed hierarchy, two of them carrying flags with defaults.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.nav

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface VideoWorkflowScreen3 : NavKey {

    @Serializable
    data class WorkoutVideo(
        val showPrepare: Boolean = true,
        val debug: Boolean = false,
    ) : VideoWorkflowScreen3

    @Serializable
    data class HeartRate(
        val isFromWorkoutComplete: Boolean = true,
    ) : VideoWorkflowScreen3

    /**
     * Takes no arguments, so this single object is the whole key.
     */
    @Serializable
    data object WorkoutFinish : VideoWorkflowScreen3

    @Serializable
    data object WorkoutLastDayFinish : VideoWorkflowScreen3
}
