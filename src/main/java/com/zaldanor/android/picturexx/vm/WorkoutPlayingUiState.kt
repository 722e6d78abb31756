/*
 * Snapshot of workout video playback: progress, duration, playlist position and an error code,
 * with display values derived from them.
 */
package com.zaldanor.android.picturexx.vm

data class WorkoutPlayingUiState(
    val videoName: String,
    val progress: Long,
    val duration: Long,
    val isPlaying: Boolean,
    val curVideoIndex: Int,
    val videoCount: Int,
    val hasNextVideo: Boolean,
    val hasPreviousVideo: Boolean,
    val errorCode: Int = -1,
    val continuousError: Boolean = false
) {
    companion object {
        val default = WorkoutPlayingUiState(
            videoName = "",
            progress = 0L,
            duration = 0L,
            isPlaying = false,
            curVideoIndex = 0,
            videoCount = 0,
            hasNextVideo = false,
            hasPreviousVideo = false
        )
        val horizontal = WorkoutPlayingUiState(
            videoName = "horizontal",
            progress = 0L,
            duration = 0L,
            isPlaying = false,
            curVideoIndex = 0,
            videoCount = 0,
            hasNextVideo = false,
            hasPreviousVideo = false
        )
    }

    val progressPercent get() = progress.toFloat() / duration
    /**
     * Counts videos after the current one: with videoCount 5 and curVideoIndex 1, 5 - 1 - 1 gives
     * 3.
     */
    val leftCount get() = videoCount - 1 - curVideoIndex
    private val leftTime get() = duration - progress
    /**
     * Clamps remaining time at zero, so progress 130 against duration 120 yields 0 rather than
     * -10.
     */
    val fixedLeftTime get() = if (leftTime < 0L) 0L else leftTime
    /**
     * The default errorCode of -1 means no error; any code of 0 or more counts as one.
     */
    val isError get() = errorCode > -1
}
