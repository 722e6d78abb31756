package com.zaldanor.mediaplayer

object PlayerConstants {

    /**
     * Playback states reported to [com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener.onStateChange].
     */
    enum class PlayerState {
        UNSTARTED, BUFFERING, PLAYING, PAUSED, ENDED
    }
}
