package com.zaldanor.android.picturexx.view.compose.widget

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base player listener of the app's video views. It logs the player's state, size and error
 * callbacks, and watches buffering: when the player stays in [Player.STATE_BUFFERING] longer than
 * [interval] ms, a stall is logged (again every [interval] ms while it lasts). A negative or zero
 * [interval] turns the watch off. Subclasses override the callbacks and call `super`.
 */
open class LftExoPlayerListener(
    private val interval: Long = DEFAULT_STALL_INTERVAL,
    private val scope: CoroutineScope,
) : Player.Listener {

    private var stallJob: Job? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        LogUtils.d("LftExoPlayerListener onPlaybackStateChanged: $playbackState")
        stallJob?.cancel()
        stallJob = null
        if (playbackState == Player.STATE_BUFFERING && interval > 0) {
            stallJob = scope.launch {
                var waited = 0L
                while (true) {
                    delay(interval)
                    waited += interval
                    LogUtils.e("LftExoPlayerListener buffering for ${waited}ms")
                }
            }
        }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        LogUtils.d("LftExoPlayerListener onSurfaceSizeChanged: ${width}x$height")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        LogUtils.d("LftExoPlayerListener onVideoSizeChanged: ${videoSize.width}x${videoSize.height}")
    }

    override fun onPlayerError(error: PlaybackException) {
        stallJob?.cancel()
        stallJob = null
        LogUtils.e("LftExoPlayerListener onPlayerError: ${error.errorCodeName} $error")
    }

    companion object {
        const val DEFAULT_STALL_INTERVAL = 5_000L
    }
}
