/*
 * Effect cleanup that cancels the given job, then clears the player's media items and releases it;
 * a released player must not be reused.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job

class PlayerDisposer(
    private val job: Job,
    private val videoPlayer: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        job.cancel()
        videoPlayer.clearMediaItems()
        videoPlayer.release()
    }
}
