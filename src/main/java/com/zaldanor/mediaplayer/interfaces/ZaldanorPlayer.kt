package com.zaldanor.mediaplayer.interfaces

import com.zaldanor.mediaplayer.PlayerType

/**
 * The player a [PlayerView] hands to its listener in onReady.
 */
interface ZaldanorPlayer {
    fun play()

    fun pause()

    /**
     * Loads the video at [path] (a file path or URL) and starts it when ready.
     */
    fun loadVideo(path: String)

    /**
     * 0 = off, 1 = repeat the current video, 2 = repeat the whole list.
     */
    fun setRepeatMode(repeatMode: Int)

    fun playerType(): PlayerType
}
