/*
 * Serves as a DisposableEffect result that, on disposal, releases the ExoPlayer and detaches the
 * lifecycle observer, so a disposed effect leaves neither a live player nor a listening observer.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerLifecycleDisposable(
    private val videoPlayer: ExoPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        videoPlayer.release()
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
