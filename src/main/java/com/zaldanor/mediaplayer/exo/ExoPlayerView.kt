/*
 * Runs a Media3 ExoPlayer inside a view and turns its callbacks into ZaldanorPlayerListener
 * events. init builds the player, hands a wrapper to onReady, then attaches a Player.Listener
 * whose callbacks are all re-posted to the main thread. Reaching READY starts a coroutine loop
 * that reports position, duration and buffered fraction every 100 ms. The loop's Job is shared
 * with onDetachedFromWindow, which cancels it.
 */
package com.zaldanor.mediaplayer.exo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.mediaplayer.PlayerConstants
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener
import com.zaldanor.mediaplayer.interfaces.PlayerView
import com.zaldanor.utils.stability.LogUtils
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer as SimpleExoPlayer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseExoPlayerView(context, attrs), PlayerView {
    /**
     * Each callback is posted through this main-looper handler, so the listener always runs on the
     * UI thread, in posting order.
     */
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The new player is stored in the inherited player property, and onReady runs before the
     * Player.Listener is attached.
     */
    override fun init(playerListener: ZaldanorPlayerListener) {
        val _player = SimpleExoPlayer.Builder(context).build()
        // This one wrapper is passed as the source in every listener callback.
        val exoPayer = ExoPlayer(_player)
        player = _player
        // The player starts playing on its own once it has media and reaches READY.
        _player.playWhenReady = true
        playerListener.onReady(exoPayer)
        _player.addListener(object : Player.Listener {
            // Only two states come from here: any false value, including stops for buffering or
            // ending, is reported as PAUSED.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                mainThreadHandler.post {
                    if (isPlaying) {
                        playerListener.onStateChange(exoPayer, PlayerConstants.PlayerState.PLAYING)
                    } else {
                        playerListener.onStateChange(exoPayer, PlayerConstants.PlayerState.PAUSED)
                    }
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                mainThreadHandler.post {
                    when (state) {
                        // STATE_IDLE is reported as UNSTARTED.
                        Player.STATE_IDLE -> playerListener.onStateChange(
                            exoPayer,
                            PlayerConstants.PlayerState.UNSTARTED
                        )
                        Player.STATE_BUFFERING -> playerListener.onStateChange(
                            exoPayer,
                            PlayerConstants.PlayerState.BUFFERING
                        )
                        Player.STATE_ENDED -> playerListener.onStateChange(
                            exoPayer,
                            PlayerConstants.PlayerState.ENDED
                        )
                        Player.STATE_READY -> {
                            // Cancelling first keeps a single loop running when READY comes back,
                            // e.g. after BUFFERING. The loop keeps running through later
                            // BUFFERING, ENDED or IDLE states until the next READY or a detach.
                            job?.cancel()
                            // Report position, duration and buffered position every 100 ms
                            job = GlobalScope.launch {
                                // isActive and delay both stop the loop once job is cancelled.
                                while (isActive) {
                                    try {
                                        // The player is read inside a main-thread coroutine rather
                                        // than on the GlobalScope thread.
                                        MainScope().launch {
                                            playerListener.onCurrentTime(
                                                exoPayer,
                                                _player.currentPosition.toFloat() / 1000
                                            )
                                            playerListener.onDuration(
                                                exoPayer,
                                                _player.duration / 1000f
                                            )
                                            // This passes the buffered share of the duration,
                                            // 0..1, e.g. 12000 of 48000 ms becomes 0.25.
                                            playerListener.onVideoLoadedFraction(
                                                exoPayer,
                                                _player.bufferedPercentage / 100f
                                            )
                                        }
                                    } catch (exception: Exception) {
                                        // The stack trace is logged only in debug mode, and the
                                        // loop goes on either way.
                                        if (AppContext.isDebugMode()) {
                                            LogUtils.e(Log.getStackTraceString(exception))
                                        }
                                    }
                                    delay(100)
                                }
                            }
                        }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                mainThreadHandler.post {
                    // Errors are only forwarded; no state change is reported here.
                    playerListener.onError(error)
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }
        })
    }

    /**
     * Set from the READY handler and cleared on detach, both on the main thread.
     */
    var job: Job? = null

    override fun onDetachedFromWindow() {
        // Only the progress loop stops here; the player itself is not released in this method.
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }
}
