/*
 * Receives a flag asking to enter or leave full screen.
 */
package com.zaldanor.mediaplayer.interfaces

interface PlayerFullScreenListener {
    fun toggleFullScreen(fullScreen: Boolean)
}
