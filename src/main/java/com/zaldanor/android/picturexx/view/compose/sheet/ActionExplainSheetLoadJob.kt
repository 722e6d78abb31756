/*
 * Starts playback for one action. When playVideoAndStepAudio passes a video to the first callback,
 * that callback builds an ExoPlayer for its size, puts the player and aspect ratio into Compose
 * state and plays the clip. The second callback copies each audio play state into state.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator

internal suspend fun loadJob(
    wrapper: DataWrapper.ActionDataWrapper,
    index: Int,
    orientation: Int,
    videoPlayer: MutableState<ExoPlayer?>,
    ratio: MutableFloatState,
    audioPlaying: MutableState<PlayState>
) {
    playVideoAndStepAudio(
        wrapper,
        index,
        orientation,
        { data ->
            val videoSize = MediaDurationCalculator.getVideoSize(data)
            val player = createPlayer(videoSize)
            videoPlayer.value = player
            // For example, a 1920x1080 video gives a ratio of about 1.78.
            val (width, height) = videoSize
            // Fall back to 16:9 when the video size is unknown
            ratio.floatValue = if (width > 0 && height > 0) width.toFloat() / height else (16f / 9f)
            // Earlier items are cleared, so the player holds only this clip.
            player.clearMediaItems()
            player.addMediaItem(data.uri.toMediaItem())
            player.play()
        },
        { playState ->
            audioPlaying.value = playState
        }
    )
}
