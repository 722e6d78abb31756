package com.zaldanor.mediaplayer.interfaces

import com.zaldanor.mediaplayer.PlayerConstants

/**
 * Player callbacks, all on the main thread. Every method has an empty default, so a listener
 * overrides only what it needs.
 */
interface ZaldanorPlayerListener {
    fun onReady(player: ZaldanorPlayer) {}

    fun onStateChange(player: ZaldanorPlayer, state: PlayerConstants.PlayerState) {}

    /**
     * @param currentTime position in seconds
     */
    fun onCurrentTime(player: ZaldanorPlayer, currentTime: Float) {}

    /**
     * @param duration length of the video in seconds
     */
    fun onDuration(player: ZaldanorPlayer, duration: Float) {}

    fun onVideoLoadedFraction(player: ZaldanorPlayer, fraction: Float) {}

    fun onError(exception: Throwable) {}
}
