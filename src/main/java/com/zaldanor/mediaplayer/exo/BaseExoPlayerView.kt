package com.zaldanor.mediaplayer.exo

import android.content.Context
import android.util.AttributeSet

/**
 * The Media3 player surface under [ExoPlayerView]. The page draws its own controls over it, so the
 * built-in controller is off. The player set on it is released when the view leaves the window.
 */
open class BaseExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.media3.ui.PlayerView(context, attrs) {

    init {
        useController = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        player = null
    }
}
