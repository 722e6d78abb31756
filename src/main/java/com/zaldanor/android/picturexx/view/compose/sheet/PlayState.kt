package com.zaldanor.android.picturexx.view.compose.sheet

private enum class PlayState {
    NONE,
    PLAYING,
    PAUSE,
    COMPLETE;

    /**
     * Only NONE hides the icon, so PAUSE and COMPLETE still show it.
     */
    fun showIcon() = this != NONE
}
