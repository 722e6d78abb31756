package com.zaldanor.mediaplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener

/**
 * Shows a player's progress: pass it the player's callbacks. Progress and buffered position are in
 * milliseconds of the video's duration. It only shows; the player has no seek.
 */
class PlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs), ZaldanorPlayerListener {

    init {
        isEnabled = false
    }

    override fun onDuration(player: ZaldanorPlayer, duration: Float) {
        if (duration > 0) max = (duration * 1000).toInt()
    }

    override fun onCurrentTime(player: ZaldanorPlayer, currentTime: Float) {
        progress = (currentTime * 1000).toInt()
    }

    override fun onVideoLoadedFraction(player: ZaldanorPlayer, fraction: Float) {
        // The Media3 view reports the buffered share of the duration, 0..1.
        secondaryProgress = (fraction * max).toInt()
    }
}
