/*
 * Plays one audio source at a time through a single shared MediaPlayer reached via instance. init
 * must run first, because it stores the context used by startPlayByUrl and the listener, and
 * creates the player. Both start calls load, prepare, and start a source. When a source finishes,
 * the player is reset to idle and the listener's onComplete is called. stopPlay releases the
 * player and swaps in a new idle one, so any start call can follow it.
 */
package com.zaldanor.android.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import kotlin.LazyThreadSafetyMode

class AudioPlayer private constructor() {
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var context: Context
    /**
     * Set true by a successful start call and false by stopPlay; pause and completion leave it
     * unchanged.
     */
    var isPlaying = false
    private lateinit var listener: IAudioPlayer

    fun init(context: Context, listener: IAudioPlayer) {
        this.context = context
        this.listener = listener
        mediaPlayer = MediaPlayer()
    }

    /**
     * The player must be idle: freshly created by init or stopPlay, or reset after completion.
     * Otherwise setDataSource throws, and the error is only logged.
     */
    fun startPlay(path: String, loop: Boolean) {
        try {
            mediaPlayer?.setDataSource(path)
            // prepare blocks until the source is ready, so start can follow directly.
            mediaPlayer?.prepare()
            mediaPlayer?.isLooping = loop
            mediaPlayer?.start()
            isPlaying = true
            mediaPlayer?.setOnCompletionListener {
                resetPlayer()
                listener.onComplete()
            }
            mediaPlayer?.setOnPreparedListener {
                listener.onPrepared()
            }
        } catch (e: Exception) {
            Log.e("AudioPlayer", e.message ?: "")
        }
    }

    fun startPlayByUrl(uri: Uri, loop: Boolean) {
        try {
            // context is lateinit, so without init the access throws and the error is only logged.
            mediaPlayer?.setDataSource(context, uri)
            mediaPlayer?.prepare()
            mediaPlayer?.isLooping = loop
            mediaPlayer?.start()
            isPlaying = true
            mediaPlayer?.setOnCompletionListener {
                // Resetting before notifying returns the player to idle, so the listener can start
                // another source at once.
                resetPlayer()
                listener.onComplete()
            }
            mediaPlayer?.setOnPreparedListener {
                listener.onPrepared()
            }
        } catch (e: Exception) {
            Log.e("AudioPlayer", e.message ?: "")
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun startPlay() {
        mediaPlayer?.start()
    }

    fun resetPlayer() {
        mediaPlayer?.reset()
    }

    fun stopPlay() {
        try {
            // A playing player is stopped first; any player is then released and replaced by an idle one.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.let {
                it.release()
                mediaPlayer = MediaPlayer()
            }
            isPlaying = false
        } catch (e: IllegalStateException) {
        }
    }

    fun setPlaySpeed(speed: Float):Boolean {
        // PlaybackParams need API 23; below it, with no player, or if applying them throws, false
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mediaPlayer?.let {
                    val playbackParams = it.playbackParams
                    playbackParams.speed = speed
                    mediaPlayer?.playbackParams = playbackParams
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false

    }

    fun playSeekTo(seek: Int) {
        // The position is in milliseconds.
        mediaPlayer?.seekTo(seek)
    }

    fun getPlayerCurrentPos(): Int? {
        // Null until init has created a player.
        return mediaPlayer?.currentPosition
    }

    companion object {
        /**
         * One shared player, created on first access under a lock.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioPlayer()
        }
    }
}
