package com.zaldanor.mediaplayer.interfaces

/**
 * A view that plays video; init creates its player and reports it through onReady.
 */
interface PlayerView {
    fun init(playerListener: ZaldanorPlayerListener)
}
