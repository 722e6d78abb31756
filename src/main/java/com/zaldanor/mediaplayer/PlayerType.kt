package com.zaldanor.mediaplayer

/**
 * The engine behind a [com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer].
 */
enum class PlayerType {
    YOUTUBE, EXO
}
