/*
 * Refreshes the playing UI state from the video player, periodically reports watch status and
 * fires the last-seconds event once.
 */
package com.zaldanor.android.picturexx.vm

import kotlin.math.ceil
import kotlin.math.floor

fun WorkoutVideoViewModel.updateProgress() {
    val uiState = genVideoPlayingState(videoPlayer.isPlaying)
    if (uiState.progress > 500 && !videoHasStarted) {
        videoHasStarted = true
    }
    workoutPlayingUiState.value = uiState
    // The position is divided by 1000 and rounded up, so every call with a position in (4000,
    // 5000] gives 5 and sends, and a position of 0 sends too.
    if (ceil(videoPlayer.currentPosition / 1000f).toInt() % 5 == 0) {
        sendWatchStatus(
            buildMap {
                put(workoutInfoKeyWorkoutName, actionDataWrapper.name)
                put(workoutInfoKeyVideoName, actionDataWrapper.getActionName(curPlayingVideoIndex))
                // Example: a duration of 30000 and a position of 12500 give 17.5, floored to "17".
                put(workoutInfoKeyRemainingTime, floor(((videoPlayer.duration.toFloat() - videoPlayer.currentPosition) / 1000f)).toInt().toString())
                put(workoutInfoKeyTotalTime, (videoPlayer.duration / 1000f).toInt().toString())
                put(workoutInfoKeyProgress, "${curPlayingVideoIndex + 1}/${actionDataWrapper.roundActionsCount}")
                put(workoutInfoKeyIsPlaying, videoPlayer.isPlaying.toString())
            }
        )
    }
    // The flag makes this fire once, and only when a positive audio duration exceeds the fixed
    // left time.
    if (videoEnding321AudioDuration > 0 && uiState.fixedLeftTime < videoEnding321AudioDuration && !hasPlayedVideoEnding321Audio) {
        hasPlayedVideoEnding321Audio = true
        sendWorkoutPlayUiEvent(
            WorkoutPlayUiEvent.VideoPlayingLastThreeSeconds
        )
    }
}
