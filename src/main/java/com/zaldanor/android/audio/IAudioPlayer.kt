/*
 * Callbacks from AudioPlayer; onComplete fires after a source ends and the player resets.
 */
package com.zaldanor.android.audio

interface IAudioPlayer {
    fun onComplete()

    fun onPrepared()
}
