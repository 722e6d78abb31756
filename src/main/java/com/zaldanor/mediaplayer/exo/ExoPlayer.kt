/*
 * Adapts a Media3 ExoPlayer to ZaldanorPlayer, passing each call through and reporting
 * PlayerType.EXO.
 */
package com.zaldanor.mediaplayer.exo

import androidx.media3.common.MediaItem
import com.zaldanor.mediaplayer.PlayerType
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer

/**
 * [ZaldanorPlayer] over a Media3 player.
 */
class ExoPlayer(private val player: androidx.media3.exoplayer.ExoPlayer) : ZaldanorPlayer {

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun loadVideo(path: String) {
        // The item must be set before prepare loads it. playWhenReady then starts playback once it
        // is ready.
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()
        player.playWhenReady = true
    }

    override fun setRepeatMode(repeatMode: Int) {
        // The int is passed straight through to Media3.
        player.repeatMode = repeatMode
    }

    override fun playerType(): PlayerType = PlayerType.EXO
}
