/*
 * Playback states; only NONE hides the status icon.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

internal enum class PlayState {
    NONE,
    PLAYING,
    PAUSE,
    COMPLETE;

    fun showIcon() = this != NONE
}
